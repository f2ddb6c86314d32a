/*
 * Callback receiving the position of a clicked RecyclerView row.
 */
package com.alretia.tantan.iov.app.util.ui;

public interface RecyclerViewItemClickListener {
    void onItemClick(int position);
}
