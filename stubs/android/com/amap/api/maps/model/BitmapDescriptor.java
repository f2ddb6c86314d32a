// Stand-in for the AMap SDK (com.amap.api): a marker image (a bitmap, or a drawable resource read when drawn).
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap mBitmap;
    private final int mResId;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
        mResId = 0;
    }

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The bitmap, reading the resource through res the first time when it was given by id. */
    public Bitmap getBitmap(Resources res) {
        if (mBitmap == null && mResId != 0 && res != null) {
            mBitmap = BitmapFactory.decodeResource(res, mResId);
            if (mBitmap == null) {
                // Vector or shape drawables: draw them at their own size.
                try {
                    Drawable d = res.getDrawable(mResId, null);
                    int w = Math.max(1, d.getIntrinsicWidth());
                    int h = Math.max(1, d.getIntrinsicHeight());
                    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, w, h);
                    d.draw(new Canvas(b));
                    mBitmap = b;
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            }
        }
        return mBitmap;
    }



}
