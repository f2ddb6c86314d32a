// Stand-in for the AMap SDK (com.amap.api): a marker kept by the stand-in map and drawn as its icon.
package com.amap.api.maps.model;

import android.view.animation.Transformation;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;

public final class Marker {
    private static int sNextId;

    private final MapHost mHost;
    private final String mId;
    private LatLng mPosition;
    private String mTitle;
    private final ArrayList<BitmapDescriptor> mIcons = new ArrayList<>();
    private int mPeriod;
    private float mAnchorU;
    private float mAnchorV;
    private boolean mVisible;
    private boolean mFlat;
    private boolean mPerspective;
    private boolean mInfoWindowEnable;
    private boolean mClickable = true;
    private float mZIndex;
    private float mRotateAngle;
    private float mAlpha;
    private Animation mAnimation;
    private long mAnimationStart = -1;
    private boolean mRemoved;

    public Marker(MapHost host, MarkerOptions options) {
        mHost = host;
        mId = "Marker" + (sNextId++);
        // The options' draggable flag is never read, and this Marker has no isDraggable or
        // setDraggable, which the SDK's Marker has.
        mPosition = options.position;
        mIcons.addAll(options.icons);
        // The icon period is fixed at 20 frames, whereas the SDK's Marker lets it be set. With
        // three icons, getIconAt(45) picks index 45 / 20 = 2, and 2 % 3 = 2, so the third icon.
        mPeriod = 20;
        mAnchorU = options.anchorU;
        mAnchorV = options.anchorV;
        mVisible = options.visible;
        mFlat = options.flat;
        mPerspective = options.perspective;
        mInfoWindowEnable = true;
        mZIndex = options.zIndex;
        mAlpha = 1f;
    }

    private void changed() {
        if (!mRemoved) {
            mHost.invalidateMap();
        }
    }

    public String getId() {
        return mId;
    }

    public void remove() {
        if (!mRemoved) {
            mHost.hideInfoWindow(this);
            mHost.removeOverlay(this);
            mRemoved = true;
        }
    }



    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        changed();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }



    public void setIcon(BitmapDescriptor icon) {
        mIcons.clear();
        if (icon != null) {
            mIcons.add(icon);
        }
        changed();
    }


    public ArrayList<BitmapDescriptor> getIcons() {
        return new ArrayList<>(mIcons);
    }

    /** The icon to draw at frame number frame (icon lists change every period frames). */
    public BitmapDescriptor getIconAt(long frame) {
        if (mIcons.isEmpty()) {
            return null;
        }
        return mIcons.get((int) ((frame / mPeriod) % mIcons.size()));
    }



    public void setAnchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        changed();
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }



    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            mHost.hideInfoWindow(this);
        }
        changed();
    }

    public boolean isFlat() {
        return mFlat;
    }

    public void setFlat(boolean flat) {
        mFlat = flat;
    }

    public boolean isPerspective() {
        return mPerspective;
    }

    public void setPerspective(boolean perspective) {
        mPerspective = perspective;
    }


    public void setInfoWindowEnable(boolean enable) {
        mInfoWindowEnable = enable;
        if (!enable) {
            mHost.hideInfoWindow(this);
        }
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        changed();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float angle) {
        mRotateAngle = angle;
        changed();
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        changed();
    }



    public void setToTop() {
        mHost.bringToTop(this);
    }

    public void showInfoWindow() {
        if (mInfoWindowEnable && mVisible && !mRemoved) {
            mHost.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        mHost.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mHost.isInfoWindowShown(this);
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
        mAnimationStart = -1;
    }

    /** Starts the animation set with setAnimation; it runs as the map redraws. */
    public boolean startAnimation() {
        if (mAnimation == null) {
            return false;
        }
        mAnimation.glAnimation.reset();
        mAnimationStart = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        mAnimation.glAnimation.setStartTime(mAnimationStart);
        changed();
        return true;
    }

    /**
     * Fills t with the running animation's alpha and matrix at time now; false when no animation
     * is running (t then holds identity).
     */
    public boolean getAnimationTransformation(long now, Transformation t) {
        t.clear();
        if (mAnimation == null || mAnimationStart < 0) {
            return false;
        }
        boolean more = mAnimation.glAnimation.getTransformation(now, t);
        if (!more) {
            mAnimationStart = -1;
        }
        return more;
    }
}
