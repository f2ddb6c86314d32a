/*
 * A tab-like radio button inflated from a layout shows a title, a coloured underline and a
 * failed-download count badge. A tap on the inner view selects it once and calls the optional
 * NumClickListener. setCheck shows the selection by switching the title and underline colours.
 * setNum works like the MenuButton badge: a comma-separated list gives a count, and tapping the
 * badge shows the names in a dialog. Closing the dialog clears the badge and posts a
 * ClearDownloadFailEvent with the title.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.event.ClearDownloadFailEvent;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class NumRadioButton extends RelativeLayout {
    private final View mView;
    private final TextView titleTv;
    private final TextView numTv;
    private final ImageView lineImg;
    /**
     * Holds the selection state; only setCheck writes it, and the click handler reads it.
     */
    private boolean isCheck = false;
    private NumClickListener mNumClickListener;

    public interface NumClickListener{
        void onCheck();
    }

    public void setNumClickListener(NumClickListener numClickListener) {
        mNumClickListener = numClickListener;
    }

    public NumRadioButton(Context context) {
        this(context, null);
    }

    public NumRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View takePhoto = layoutInflater.inflate(R.layout.num_radio_button, this);

        titleTv = (TextView) takePhoto.findViewById(R.id.title);
        mView = takePhoto.findViewById(R.id.view);
        numTv = (TextView) takePhoto.findViewById(R.id.num);
        lineImg = (ImageView) takePhoto.findViewById(R.id.check_line);

        // Taps act only while the button is unchecked, so a selected button ignores further taps
        // and never unselects itself. The listener fires only on that change.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheck){
                    setCheck(true);

                    if (mNumClickListener != null){
                        mNumClickListener.onCheck();
                    }
                }
            }
        });

        // Index 0 is read as the initial checked flag and index 2 as the title, following the
        // NumRadioButton styleable order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumRadioButton, defStyle, 0);
        final String titleName = typedArray.getString(2);
        // This local isCheck shadows the field; setCheck below is what stores it.
        final boolean isCheck = typedArray.getBoolean(0, false);

        titleTv.setText(titleName);

        // Setting the initial state from XML does not call the listener, which is still null at
        // this point anyway.
        setCheck(isCheck);
        typedArray.getInteger(1, 0);
        typedArray.recycle();
    }

    /**
     * Only recolours: a green title and underline when checked, a gray title with a white
     * underline when not. It never calls the listener.
     */
    public void setCheck(boolean isCheck){
        this.isCheck = isCheck;

        if (this.isCheck){
            titleTv.setTextColor(getContext().getResources().getColor(R.color.base_green));
            lineImg.setBackgroundColor(getContext().getResources().getColor(R.color.base_green));
        }else{
            titleTv.setTextColor(getContext().getResources().getColor(R.color.base_gray));
            lineImg.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void setNum(final String num){
        if (MyTextUtils.isNotEmpty(num)){
            final String[] numList = num.split(",");
            final StringBuilder name = new StringBuilder();
            for(int i = 0 ; i < numList.length; i ++){
                name.append(numList[i]);
                name.append("\n");
            }
            // "a,b" gives 2, while "," splits to no entries, so the badge is hidden.
            final int redNum = numList.length;
            if (redNum > 0){
                ViewUtils.visible(numTv);
                if (redNum > 99){
                    numTv.setText("99+");
                }else{
                    numTv.setText(String.valueOf(redNum));
                }
                // Each call replaces this listener, so the dialog reflects the latest list; the
                // close button clears the badge through setNum("").
                numTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showOneBtn(getContext(), "文件下载失败("+redNum+")", name.toString(), "关闭",
                                false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        setNum("");
                                        EventBusManager.global().post(new ClearDownloadFailEvent(titleTv.getText().toString()));
                                    }
                                });
                    }
                });
            }else{
                ViewUtils.gone(numTv);
            }
        }else{
            ViewUtils.gone(numTv);
        }
    }
}
