/*
 * Binds one dynamic card to a list row. The title, content and icon come from the card, while the
 * background and bottom margin depend on its type. A tap opens the card's jump URL in normal mode.
 * A spacer shows above the first row only.
 */
package com.alretia.tantan.iov.app.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.user.IndexDynamicCard;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;

public class DynamicCardHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.card_icon)
    ImageView cardIcon;
    @BindView(R.id.card_title)
    TextView cardTitle;
    @BindView(R.id.card_content)
    TextView cardContent;

    public DynamicCardHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        ButterKnife.bind(this, itemView);
    }

    /**
     * dynamicCard is final so the anonymous listener can read its jumpUrl when the row is tapped.
     */
    public void setView(final IndexDynamicCard dynamicCard, int position) {
        // Position 0 shows the spacer and every other position hides it, which also resets a
        // recycled row that was first before.
        mSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The existing params are changed in place and set back so that the new margin takes
        // effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        // Type 1 gets the notice background with a 7 dp gap below; any other type, such as 0 or 2,
        // gets the other background and 3 dp.
        if (dynamicCard.type == 1) {
            cardLayout.setBackground(mContext.getResources().getDrawable(R.drawable.circle_nocation_bg));
            layoutParams.bottomMargin = ViewUtils.dip2px(mContext, 7);
            cardLayout.setLayoutParams(layoutParams);
        } else {
            cardLayout.setBackground(mContext.getResources().getDrawable(R.drawable.aiche_care));
            layoutParams.bottomMargin = ViewUtils.dip2px(mContext, 3);
            cardLayout.setLayoutParams(layoutParams);
        }
        ImageLoaderHelper.displayImage(dynamicCard.icon, cardIcon, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
        cardTitle.setText(dynamicCard.name);
        cardContent.setText(dynamicCard.context);
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoZoomDataUtils.openUrl(mContext, dynamicCard.jumpUrl, "jump_mode_normal");

            }
        });
    }
}
