package com.alretia.tantan.iov.app.util.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of a menu dialog: one line of text per item.
 */
public class ListMenuAdapter extends ArrayAdapter<String> {

    public ListMenuAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
    }
}
