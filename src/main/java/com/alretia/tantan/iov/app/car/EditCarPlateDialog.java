/*
 * Holds the province picker panel. The constructor applies the sheet style and closes the panel on
 * outside touches, and onCreate places and sizes its window.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alretia.tantan.R;

/**
 * 车牌省份选择对话框：从底部弹出、占满屏宽，内容（EditCarPlateView）由调用者 setContentView 给出
 */
public class EditCarPlateDialog extends Dialog {

    public EditCarPlateDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // These attributes are applied in onCreate, which runs when the dialog is first shown
            // or created. The height wraps the content, so the panel is only as tall as its
            // picker.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
