/*
 * Displays text produced by a QR scan and offers copy and forward actions on a long press.
 * newIntent stores the text under a public key, initData reads it back, and initView puts it in a
 * text view with a long-press handler. That handler opens the static showTextLongClickDialog,
 * which other screens can also call with any context. The copy action puts the text on the
 * clipboard. Both actions refuse empty text with a failure toast.
 */
package com.alretia.tantan.iov.app.qrcode;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;

public class QRCodeScanResultActivity extends BaseActivity {

    private static final String TAG = QRCodeScanResultActivity.class.getSimpleName();
    /**
     * The key is public so other classes can build or read the same extra.
     */
    public static final String QRCODE_SCAN_RESULT_TEXT_KEY = "qrrcode_scan_result_text_key";

    private String mResultContent;

    @BindView(R.id.scan_result_tv)
    TextView mScanResultTv;

    public static Intent newIntent(Context context, PageInfo pageInfo, String scanResult) {
        Intent intent = new Intent(context, QRCodeScanResultActivity.class);
        intent.putExtra("pageInfo", pageInfo);
        intent.putExtra(QRCODE_SCAN_RESULT_TEXT_KEY, scanResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qrcode_scan_result_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);

        // The text must be read before initView puts it into the view.
        initData();
        initView();
    }

    private void initData() {
        mResultContent = getIntent().getStringExtra(QRCODE_SCAN_RESULT_TEXT_KEY);
    }

    private void initView() {
        setLeftTitle();
        setHeaderTitle(R.string.qrcode_scan_result);
        setPageInfoStatic();
        mBlockDialog = new BlockDialog(mActivity);

        mScanResultTv.setText(mResultContent);
        mScanResultTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTextLongClickDialog(mActivity, mResultContent);
                // Returning false leaves the long press unconsumed by this handler.
                return false;
            }
        });
    }

    /**
     * The dialog is shown before its content is set, because AlertDialog installs its own content
     * when first shown and would replace a view set earlier. Each button dismisses the dialog
     * before acting.
     */
    public static void showTextLongClickDialog(final Context context, final String copyStr) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_qrcode_text_func, null);
        dlg.setContentView(view);
        Button copyBt = (Button) view.findViewById(R.id.action_sheet_copy_btn);
        Button transpondBt = (Button) view.findViewById(R.id.action_sheet_transpond_btn);
        copyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Empty or null text cannot be copied, so a failure toast is shown and the
                // clipboard is left untouched.
                if (MyTextUtils.isEmpty(copyStr)) {
                    ToastUtils.showFailure(context, context.getString(R.string.copy_failure));
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is stored as plain text with an empty label.
                cmb.setPrimaryClip(ClipData.newPlainText("", copyStr));
                ToastUtils.showSuccess(context, context.getString(R.string.copy_text_success));
            }
        });
        transpondBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Empty text is rejected here with its own failure message.
                if (MyTextUtils.isEmpty(copyStr)) {
                    ToastUtils.showFailure(context, context.getString(R.string.trans_text_failed));
                    return;
                }

            }
        });
    }
}
