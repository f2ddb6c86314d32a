/*
 * Builds a centered dialog shell from a shared layout that has a close icon, and subclasses insert
 * their own view into it through getContent. The constructor calls getContent before
 * setContentView, so the returned view is already inside the content container when construction
 * ends.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretia.tantan.R;

public class BaseCenterDialog extends Dialog {

	/**
	 * When set, the close icon calls this listener instead of dismissing, so the listener must
	 * dismiss the dialog itself if that is wanted.
	 */
	public void setDismissListener(DismissListener listener) {
		mDismissListener =  listener;
	}

	public interface DismissListener {

		void onDismiss();
	}

	protected Context mContext;
	private DismissListener mDismissListener;
	private LinearLayout mDialogView;
	private LinearLayout mContentRootView;

	public BaseCenterDialog(Context context) {
		this(context, 0);
	}

	public BaseCenterDialog(Context context, int theme) {
		super(context, theme == 0 ? R.style.ActionCenterDialog : theme);
		mContext = context;
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// Back presses and outside taps never close it; only the close icon or code can.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.common_center_sheet_dialog, null);
		final ImageView cancel = (ImageView) view.findViewById(R.id.close);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				} else {
					dismiss();
				}
			}
		});
		mDialogView = (LinearLayout) view.findViewById(R.id.dialog_layout);
		mContentRootView = (LinearLayout) view.findViewById(R.id.content);
		View contentView = getContent();
		if (contentView != null) {
			mContentRootView.addView(contentView);
		}
		setContentView(view);
	}

	/**
	 * Runs inside this constructor, before any subclass field initializers; returning null leaves
	 * the content container empty.
	 */
	protected View getContent() {
		return null;
	}

}
