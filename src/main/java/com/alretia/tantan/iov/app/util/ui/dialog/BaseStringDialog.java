/*
 * Fills a text dialog inside the BaseCenterDialog shell, showing or hiding its title, second
 * title, body and up to two buttons on each call. getContent looks up the views during the
 * superclass constructor, so any setData overload may be called right after construction. Each
 * overload sets the parts it takes and hides the ones it does not use. The buttons only forward
 * clicks and never dismiss the dialog themselves.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class BaseStringDialog extends BaseCenterDialog {

    /**
     * These fields have no initializers, so the values set in getContent are kept after the
     * superclass constructor returns.
     */
    TextView mTitle;

    TextView mSecondTitle;

    TextView mTextView;

    Button mButton;

    Button mButton2;

    public BaseStringDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_string_dialog, null);
        mTitle = (TextView) view.findViewById(R.id.title);
        mSecondTitle = (TextView) view.findViewById(R.id.second_title);
        mTextView = (TextView) view.findViewById(R.id.text);
        mButton = (Button) view.findViewById(R.id.button);
        mButton2 = (Button) view.findViewById(R.id.button2);
        return view;
    }

    /**
     * The title is hidden when empty. The body text is set even if empty and its visibility is
     * left unchanged, so a body hidden by the four-text overload stays hidden.
     */
    public void setData(String title, String text) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        mTextView.setText(text);
        ViewUtils.gone(mSecondTitle, mButton, mButton2);
    }

    /**
     * Same as the two-text form, but also shows the second title when it is not empty; both
     * buttons are hidden.
     */
    public void setData(String title, String secondTitle, String text) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        if (MyTextUtils.isNotEmpty(secondTitle)) {
            ViewUtils.visible(mSecondTitle);
            mSecondTitle.setText(secondTitle);
        } else {
            ViewUtils.gone(mSecondTitle);
        }
        mTextView.setText(text);
        ViewUtils.gone(mButton, mButton2);
    }

    /**
     * Shows the one button only when its label is not empty; with a null listener, a tap on the
     * button does nothing.
     */
    public void setData(String title, String text, String btTitle, final View.OnClickListener listener) {
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        mTextView.setText(text);
        if (MyTextUtils.isNotEmpty(btTitle)) {
            ViewUtils.visible(mButton);
            mButton.setText(btTitle);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton);
        }
        ViewUtils.gone(mSecondTitle, mButton2);
    }

    /**
     * The only overload that hides the body when it is empty; each button appears only with a
     * non-empty label and calls onClick1 or onClick2 respectively.
     */
    public void setData(String title, String text, String btTitle, String btTitle2, final ButtonClickListener listener) {
        ViewUtils.gone(mSecondTitle);
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(mTitle);
            mTitle.setText(title);
        } else {
            ViewUtils.gone(mTitle);
        }
        if (MyTextUtils.isNotEmpty(text)) {
            ViewUtils.visible(mTextView);
            mTextView.setText(text);
        } else {
            ViewUtils.gone(mTextView);
        }
        if (MyTextUtils.isNotEmpty(btTitle)) {
            ViewUtils.visible(mButton);
            mButton.setText(btTitle);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick1(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton);
        }
        if (MyTextUtils.isNotEmpty(btTitle2)) {
            ViewUtils.visible(mButton2);
            mButton2.setText(btTitle2);
            mButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick2(v);
                    }
                }
            });
        } else {
            ViewUtils.gone(mButton2);
        }
    }

    /**
     * Receives taps from the first and second buttons of the four-text setData.
     */
    public interface ButtonClickListener {
        void onClick1(View v);

        void onClick2(View v);
    }
}
