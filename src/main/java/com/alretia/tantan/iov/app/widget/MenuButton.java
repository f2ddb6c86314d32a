/*
 * A menu entry inflated from a layout shows a title and icon from XML attributes plus a red count
 * badge. setNum takes a comma-separated list of failed download names, shows their count on the
 * badge and, on tap, lists them in a dialog. Closing the dialog clears the badge and posts a
 * ClearDownloadFailEvent tagged with the title.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class MenuButton extends RelativeLayout {
    private final TextView numTv;
    private final ImageView img;
    private final TextView titleTv;

    public interface NumClickListener{
        void onCheck();
    }

    public MenuButton(Context context) {
        this(context, null);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View takePhoto = layoutInflater.inflate(R.layout.menu_button, this);

        titleTv = (TextView) takePhoto.findViewById(R.id.title);
        numTv = (TextView) takePhoto.findViewById(R.id.num);
        img = (ImageView) takePhoto.findViewById(R.id.img);

        // Index 0 is read as the icon drawable and index 1 as the title string; these positions
        // follow the attribute order of the MenuButton styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuButton, defStyle, 0);
        final String titleName = typedArray.getString(1);
        final Drawable drawable = typedArray.getDrawable(0);

        titleTv.setText(titleName);
        img.setImageDrawable(drawable);
        // The TypedArray is recycled only after both values are read.
        typedArray.recycle();
    }

    public void setNum(final String num) {
        if (MyTextUtils.isNotEmpty(num)) {
            final String[] numList = num.split(",");
            final StringBuilder name = new StringBuilder();
            for (int i = 0; i < numList.length; i++) {
                name.append(numList[i]);
                name.append("\n");
            }
            // Counts the entries; split drops trailing empty strings, so "," gives 0 and hides the
            // badge, while "a,b,c" shows 3.
            final int redNum = numList.length;
            if (redNum > 0) {
                ViewUtils.visible(numTv);
                // More than 99 entries show "99+", but the dialog title still carries the exact
                // count.
                if (redNum > 99) {
                    numTv.setText("99+");
                } else {
                    numTv.setText(String.valueOf(redNum));
                }
                // Each call replaces the listener, so the dialog shows the names and count from
                // the latest call.
                numTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showOneBtn(getContext(), "文件下载失败(" + redNum + ")", name.toString(), "关闭",
                                false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // An empty string takes the hide branch, so the badge disappears
                                // once the dialog closes.
                                setNum("");
                                EventBusManager.global().post(new ClearDownloadFailEvent(titleTv.getText().toString()));
                            }
                        });
                    }
                });
            } else {
                ViewUtils.gone(numTv);
            }
        } else {
            ViewUtils.gone(numTv);
        }
    }

}
