/*
 * Caches child views found in an inflated layout so repeated lookups skip findViewById. A holder
 * inflates its layout and stores itself as the root view's tag. The static get(View, int) reads a
 * view's tag and either delegates to that holder or keeps a SparseArray cache in the tag of a
 * plain view.
 */
package com.alretia.tantan.iov.app.util.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogViewHolder {
    private final SparseArray<View> mViews;

    private View mConvertView;
    private int mPosition;
    private Context mContext;

    private DialogViewHolder(Context context, ViewGroup parent, int layoutId,
                             int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mConvertView = inflater.inflate(layoutId, parent, false);
        // setup view holder pattern
        mConvertView.setTag(this);
    }

    public static <T extends View> T get(View view, int id) {
        Object tag = view.getTag();
        if (tag instanceof DialogViewHolder) {
            return ((DialogViewHolder) tag).getView(id);
        }
        // A tag that is not a holder must be a SparseArray or null, or this cast fails.
        SparseArray<View> viewHolder = (SparseArray<View>) tag;
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            //缓存查找到的子View，避免重复findViewById
            childView = view.findViewById(id);
            // A null result is stored too, but it reads back as null, so a missing id is searched
            // again on every call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 封装convertView的创建
     **/
    public static DialogViewHolder get(Context context, View contentView,
                                       ViewGroup parent, int layoutId, int position) {
        // A non-null contentView must have been made here, because its tag is returned as the
        // holder and keeps the position it was created with.
        if (contentView == null) {
            return new DialogViewHolder(context, parent, layoutId, position);
        }
        return (DialogViewHolder) contentView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }


}
