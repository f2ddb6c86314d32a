/*
 * Builds a dialog that sits at the bottom of the screen as an action sheet, with its window
 * placement chosen by the theme passed in. Both constructors reach the two-argument one, which
 * maps a theme of 0 to the portrait style before init sets gravity, size and cancel behaviour.
 * Only the landscape style gets a right-anchored, full-height window narrower than the screen.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.alretia.tantan.R;

public class ActionSheetDialog extends Dialog {
    /**
     * 获取ActionSheet弹窗。
     *
     * @param context
     */
    public ActionSheetDialog(Context context) {
        this(context, R.style.ActionSheetDialog);
        init(context, 0);
    }

    /**
     * 获取ActionSheet弹窗。
     *
     * @param context
     * @param theme   {@link R.style.ActionSheetDialog}:竖屏，{@link R.style.ActionSheetLandDialog}:横屏
     */
    public ActionSheetDialog(Context context, int theme) {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        init(context, theme);
    }

    private void init(Context context, int theme) {
        Window window = getWindow();
        // Landscape: the window is the screen width in pixels minus 86 dp wide and match-parent
        // tall, anchored bottom-right. Every other theme value, including 0, takes the
        // bottom-centred branch. In both branches the back key and taps outside the window dismiss
        // the dialog.
        if (theme == R.style.ActionSheetLandDialog) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels
                    - ViewUtils.dip2px(context, 86), LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }
}
