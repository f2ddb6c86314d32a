/*
 * Vertical labelled progress bar on a 0 to 100 scale that switches to a background view when there
 * is no value. The constructor reads the same text and value attributes as ReportProgress, fixes
 * the maximum at 100 and routes the value through setValue. setValue shows the bar with its
 * drawable for positive values and shows the bg view instead for zero or negative ones.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class ReportProgressV extends LinearLayout{

    @BindView(R.id.text) TextView text;

    @BindView(R.id.progress) ProgressBar progress;

    @BindView(R.id.bg) View bg;

    private Context mContext;

    public ReportProgressV(Context context) {
        this(context,null);
    }

    public ReportProgressV(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReportProgressV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.report_progress_v, this);
        ButterKnife.bind(view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportProgress);
        String valuse = a.getString(R.styleable.ReportProgress_text);
        int strValuse = a.getInt(R.styleable.ReportProgress_value, 0);
        a.recycle();
        progress.setMax(100);
        setValue("", strValuse);
        text.setText(valuse);
    }


    /**
     * Example: 0 or -5 resets the bar to 0 and shows bg; 45 hides bg, fills 45 of 100 and sets
     * progress_bar_drawable_v on each such call.
     */
    public void setValue(String strValue,int value){
        if (value > 0){
            ViewUtils.gone(bg);
            progress.setProgress(value);
            progress.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bar_drawable_v));
        }else {
            progress.setProgress(0);
            ViewUtils.visible(bg);
        }
    }
}
