// Stand-in for the AMap SDK (com.amap.api): a line kept by the stand-in map and drawn as a path.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int sNextId;

    private final MapHost mHost;
    private final String mId;
    private final List<LatLng> mPoints = new ArrayList<>();
    private float mWidth;
    private int mColor;
    private float mZIndex;
    private boolean mVisible;
    /**
     * The dotted style and the width are fixed by PolylineOptions here, while the SDK's Polyline
     * also has setDottedLine and setWidth.
     */
    private final boolean mDottedLine;
    private boolean mRemoved;

    public Polyline(MapHost host, PolylineOptions options) {
        mHost = host;
        mId = "Polyline" + (sNextId++);
        mPoints.addAll(options.points);
        mWidth = options.width;
        mColor = options.color;
        mZIndex = options.zIndex;
        mVisible = options.visible;
        mDottedLine = options.dottedLine;
    }

    private void changed() {
        if (!mRemoved) {
            mHost.invalidateMap();
        }
    }


    public void remove() {
        if (!mRemoved) {
            mHost.removeOverlay(this);
            mRemoved = true;
        }
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        if (points != null) {
            for (LatLng p : points) {
                if (p != null) {
                    mPoints.add(p);
                }
            }
        }
        changed();
    }

    public float getWidth() {
        return mWidth;
    }


    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        changed();
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        changed();
    }

    public boolean isDottedLine() {
        return mDottedLine;
    }
}
