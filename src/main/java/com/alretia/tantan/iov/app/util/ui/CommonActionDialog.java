/*
 * Bottom-sheet dialog that shows a list of action items from an ActionDialogAdapter and closes
 * through a cancel control. The constructor sizes the window to full width at the bottom, inflates
 * the sheet layout, attaches the adapter to the list and wires both cancel views to dismiss().
 * Callers then add a click listener and the items; addDialogContent picks one of two layouts from
 * the size of the list it is given. The top prompt can be shown with text or hidden.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.ListViewNoVScroll;

import java.util.List;

public class CommonActionDialog extends Dialog {
    private ListViewNoVScroll mDialogList;
    private TextView mPromptTv;
    private final View mCancelDivide;
    private TextView mCancelBtn;
    private ActionDialogAdapter mAdapter;
    private TextView mPromptContent;
    private final View mTitleCancel;
    private final View mTitleSure;
    private final LinearLayout mMainItem;
    private final View mTitleLayout;

    public CommonActionDialog(Context context) {
        this(context, 0);
    }

    public CommonActionDialog(Context context, int theme) {
        // A theme of 0 means the default ActionSheetDialog style.
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and zero decor padding let the sheet reach both screen edges.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // A transparent window background lets the rounded list background show its corners.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View mView = mInflater.inflate(R.layout.common_action_sheet_dialog, null);
        mMainItem = (LinearLayout) mView.findViewById(R.id.main_item);
        mTitleLayout = mView.findViewById(R.id.title_layout);
        mDialogList = (ListViewNoVScroll) mView.findViewById(R.id.dialog_list);
        mCancelDivide = mView.findViewById(R.id.cancel_divide);
        mCancelBtn = (TextView) mView.findViewById(R.id.dialog_btn_cancel);
        mPromptTv = (TextView) mView.findViewById(R.id.dialog_tip_title);
        mTitleCancel = mView.findViewById(R.id.title_cancel);
        mTitleSure = mView.findViewById(R.id.title_sure);
        mPromptContent = (TextView) mView.findViewById(R.id.dialog_tip_content);
        mAdapter = new ActionDialogAdapter(context);
        mDialogList.setAdapter(mAdapter);
        // The title bar's confirm view is always hidden; only its cancel view is used.
        ViewUtils.gone(mTitleSure);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActionDialog.this.dismiss();
            }
        });

        mTitleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActionDialog.this.dismiss();
            }
        });
        super.setContentView(mView);
    }

    /**
     * The adapter is created in the constructor, so in practice the listener is always forwarded
     * to it.
     */
    public void addOnClickListener(RecyclerViewItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnClickListener(listener);
        }
    }

    public void addDialogContent(List<ActionDialogAdapter.FontColor> data) {
        // Layout is chosen from this call's list size alone: with 2 items the title bar is hidden
        // and the bottom cancel button and its divider appear, with a rounded-top list background;
        // with 3 or more the title bar and its cancel view appear instead and the list background
        // is plain white.
        if (data.size() < 3) {
            ViewUtils.gone(mTitleLayout);
            ViewUtils.visible(mCancelDivide, mCancelBtn);
            mDialogList.setBackground(getContext().getResources().getDrawable(R.drawable.circle_white_12dp_top_bg));
        } else {
            ViewUtils.visible(mTitleLayout);
            ViewUtils.gone(mCancelDivide, mCancelBtn);
            mDialogList.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (mAdapter != null) {
            mAdapter.addData(data);
        }
    }

    /**
     * 设置顶部提示语
     *
     * @param prompts 提示
     */
    public void setTopPrompt(String prompts, String alias) {
        // A null or empty prompt leaves the prompt view and its text as they were; alias is not
        // read.
        if (MyTextUtils.isNotEmpty(prompts)) {
            ViewUtils.visible(mPromptTv);
            mPromptTv.setText(prompts);
        }
    }

    /**
     * Hides the prompt view; a later non-empty setTopPrompt makes it visible again.
     */
    public void setGoneTopPrompt() {
        ViewUtils.gone(mPromptTv);
    }

    public void setCancelTxt(String cancelTxt) {
        mCancelBtn.setText(cancelTxt);
    }
}
