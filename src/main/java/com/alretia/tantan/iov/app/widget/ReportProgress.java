/*
 * Labelled horizontal progress row whose bar drawable changes with the score. The constructor
 * inflates the row layout, reads a label and an integer value from XML attributes, with the value
 * defaulting to 0, and shows the value both as the bar amount and as text. setValue later lets
 * callers set the shown text and the bar amount separately, and both paths pick the drawable
 * through changePro.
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

public class ReportProgress  extends LinearLayout{

    @BindView(R.id.text) TextView text;

    @BindView(R.id.value) TextView value;

    @BindView(R.id.progress) ProgressBar progress;

    public ReportProgress(Context context) {
        this(context,null);
    }

    public ReportProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReportProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.report_progress, this);
        ButterKnife.bind(view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportProgress);
        String valuse = a.getString(R.styleable.ReportProgress_text);
        int strValuse = a.getInt(R.styleable.ReportProgress_value, 0);
        a.recycle();
        changePro(strValuse);
        progress.setProgress(strValuse);
        value.setText(String.valueOf(strValuse));
        text.setText(valuse);
    }

    /**
     * Three bands: below 60 uses progress_bar_drawable_orenge, 60 to 80 inclusive the yellow
     * drawable, above 80 the blue one. Example: 80 stays yellow, 81 turns blue, and the default 0
     * gets the orenge drawable.
     */
    private void changePro(int value){
        if (value < 60) {
            progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable_orenge));
        }else if (value <= 80){
            progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable_yellow));
        }else {
            progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable_blue));
        }
    }

    /**
     * The text and the bar are set independently here: strValue goes only to the label, while
     * value alone drives the bar amount and its band.
     */
    public void setValue(String strValue,int value){
        this.value.setText(strValue);
        changePro(value);
        progress.setProgress(value);
    }
}
