/*
 * Shows a centered, non-cancelable letter with a title and a body. It is built directly on Dialog
 * rather than the shared shell, so its close icon always dismisses it. setTypeFace must be called
 * with an activity to load a font from its assets, apply it to both texts and fill the body from a
 * string resource.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;

public class LetterDialog extends Dialog {
	private TextView title;
	private TextView content;

	public LetterDialog(Context context) {
		this(context, 0);
	}

	/**
	 * Private, so callers only ever get the default theme that a 0 argument selects.
	 */
	private LetterDialog(Context context, int theme) {
		super(context, theme == 0 ? R.style.ActionCenterDialog : theme);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.letter_dialog, null);
		title = (TextView) view.findViewById(R.id.text_title);
		content = (TextView) view.findViewById(R.id.text_content);
		final ImageView cancel = (ImageView) view.findViewById(R.id.close);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
	}

	public void setTypeFace(Activity activity) {
		Typeface typeFace = Typeface.createFromAsset(
				activity.getAssets(), "Founder_regular_script.ttf");
		title.setTypeface(typeFace);
		content.setText(R.string.yolo_welcome);
		content.setTypeface(typeFace);
	}

}
