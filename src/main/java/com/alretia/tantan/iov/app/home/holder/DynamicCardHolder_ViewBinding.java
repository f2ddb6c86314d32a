/*
 * Fills a DynamicCardHolder's spacer, card layout, icon, title and content fields from its item
 * view, and clears them on unbind.
 */
package com.alretia.tantan.iov.app.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class DynamicCardHolder_ViewBinding implements Unbinder {
    private DynamicCardHolder target;

    public DynamicCardHolder_ViewBinding(DynamicCardHolder target, View source) {
        this.target = target;

        // Lookups are required and type-checked, so a layout without one of these ids, or with a
        // different view class, fails here.
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
        target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", ImageView.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
        target.cardContent = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'cardContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target and nulling it before clearing the fields makes any repeated unbind throw
        // instead of passing silently.
        DynamicCardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views held by the holder.
        target.mSpace = null;
        target.cardLayout = null;
        target.cardIcon = null;
        target.cardTitle = null;
        target.cardContent = null;
    }
}
