/*
 * Bottom-sheet dialog offering two share targets and a cancel button for one share-data object.
 * Each share button sets the object's type field, 0 for the first target and 1 for the second,
 * then passes it to ShareUtils.shareToWX with the dialog's context used as an Activity. The dialog
 * stays open after sharing; only cancel, back or an outside touch closes it.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.share.ShareUtils;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

public class CommonShareDialog extends Dialog {
    public CommonShareDialog(final Context context, final WeiXinShareData data) {
        this(context, 0, data);
    }

    public CommonShareDialog(final Context context, int theme, final WeiXinShareData shareData) {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View mView = mInflater.inflate(R.layout.common_share_sheet_dialog, null);
        mView.findViewById(R.id.wei_xin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the caller's object, so the type remains set after the click.
                shareData.type = 0;
                // The context must be an Activity; any other context makes this cast throw.
                ShareUtils.shareToWX((Activity) context, shareData, "");
            }
        });
        mView.findViewById(R.id.wei_xin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareData.type = 1;
                ShareUtils.shareToWX((Activity) context, shareData, "");
            }
        });
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonShareDialog.this.dismiss();
            }
        });
        super.setContentView(mView);
    }
}
