/*
 * Describes a map marker before it is drawn: where it sits, how its image is anchored, turned and
 * shown, and what text and extra data it carries. It only holds values: each setter stores its
 * argument and each getter returns it, with no checks or copies. The image may be given as a
 * resource id, a Bitmap or a View, each kept in its own field.
 */
package com.alretia.tantan.iov.app.bmap.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomMapMarker {
    private static final String EXTRAINFO_KEY_TYPE = "type";
    /**
     * Anchor defaults to (0.5, 1.0), fractions of the icon's width and height, which under the
     * usual AMap marker convention puts the bottom-center of the icon on the coordinate.
     */
    private float mAnchorX = 0.5f;
    private float mAnchorY = 1.0f;
    private boolean mFlat;
    private float mRotate;
    /**
     * Perspective, clickable and visible start as true, while flat, top and the info-window flag
     * start as false.
     */
    private boolean mPerspective = true;
    private boolean isClickable = true;
    /**
     * Extra data is held as the caller's Bundle reference, so changes made to that Bundle after
     * setExtraInfo are seen here.
     */
    private Bundle mExtraInfo;
    private Animation mAnimation;
    private GpsLatLng mLatLng;
    private boolean mTop = false;
    private String mTitle;
    private String des;
    private float mAlpha = 1.0f;
    private String mType;
    private int mMarkerSrcId;
    private Bitmap mMarkerBitmap;
    private View mMarkerView;
    private boolean mHasInfoWindowShowed;
    private int mZIndex = -1;
    private boolean isVisible = true;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public int getMarkerSrcId() {
        return mMarkerSrcId;
    }

    public void setMarkerSrcId(int markerSrcId) {
        mMarkerSrcId = markerSrcId;
    }

    public Bitmap getMarkerBitmap() {
        return mMarkerBitmap;
    }

    public void setMarkerBitmap(Bitmap markerBitmap) {
        mMarkerBitmap = markerBitmap;
    }

    /**
     * Accepts only a BitmapDrawable, because any other Drawable fails the cast with
     * ClassCastException. The extracted Bitmap replaces mMarkerBitmap, the same field that
     * setMarkerBitmap writes.
     */
    public void setMarkerDrawable(Drawable markerDrawable) {
        mMarkerBitmap = ((BitmapDrawable) markerDrawable).getBitmap();
    }

    public View getMarkerView() {
        return mMarkerView;
    }

    public void setMarkerView(View markerView) {
        mMarkerView = markerView;
    }

    /**
     * Requires setMarkerView first; with no view set, this call throws NullPointerException.
     * invalidate only asks Android to redraw the view on a later pass.
     */
    public void refreshMarkerView() {
        mMarkerView.invalidate();
    }

    public GpsLatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(GpsLatLng latLng) {
        mLatLng = latLng;
    }

    public float getRotate() {
        return mRotate;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public boolean isHasInfoWindowShowed() {
        return mHasInfoWindowShowed;
    }

    public void setHasInfoWindowShowed(boolean mHasInfoWindowShowed) {
        this.mHasInfoWindowShowed = mHasInfoWindowShowed;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(int zIndex) {
        mZIndex = zIndex;
    }

    /**
     * Sets both anchor fractions at once, while setAnchorX and setAnchorY each change one; for
     * example, setAnchor(0.5f, 0.5f) centers the icon on the point.
     */
    public void setAnchor (float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    public float getAnchorX () {
        return  mAnchorX;
    }

    public float getAnchorY () {
        return  mAnchorY;
    }

    public void setAnchorX(float anchorX) {
        mAnchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        mAnchorY = anchorY;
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

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public Animation getAnimation() {
        return mAnimation;
    }

    public void setTop(boolean top) {
        this.mTop = top;
    }

    public boolean isTop() {
        return mTop;
    }

    public void setAlpha (float alpha) {
        mAlpha = alpha;
    }

    public float getAlpha () {
        return mAlpha;
    }
}
