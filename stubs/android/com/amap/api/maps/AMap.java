// Stand-in for the AMap SDK (com.amap.api): the map's state (camera, markers, lines, circles, own position, listeners), drawn plainly by its MapView.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MapHost;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap implements MapHost {
    public static final int LOCATION_TYPE_LOCATE = 1;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final PlainMapLayout mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    // Drawing order: later entries of equal zIndex are drawn on top.
    private final List<Object> mOverlays = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private CameraUpdate mPendingUpdate;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapLoadedListener mOnMapLoadedListener;
    private OnMapTouchListener mOnMapTouchListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mLocationActive;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private Location mMyLocation;
    private boolean mTrafficEnabled;
    private boolean mShowMapText = true;
    private CustomMapStyleOptions mCustomMapStyle;
    private CustomRenderer mCustomRenderer;
    private Marker mInfoWindowMarker;
    private View mInfoWindowView;
    private boolean mLoaded;
    private boolean mDrawing;
    private long mFrame;
    private float mLastTouchX;
    private float mLastTouchY;
    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    AMap(PlainMapLayout view) {
        mView = view;
    }

    private float density() {
        return mView.getResources().getDisplayMetrics().density;
    }

    // ---- camera ----

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight(), density());
    }



    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** The stand-in map jumps to the end of an animation at once. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.needsSize() && (mView.getWidth() == 0 || mView.getHeight() == 0)) {
            // Framing bounds needs the map's size: done once it is laid out.
            mPendingUpdate = update;
            return;
        }
        CameraPosition next = update.apply(mCamera, mView.getWidth(), mView.getHeight(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        mCamera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        mView.requestLayout();
        invalidateMap();
        // Both callbacks fire back to back once per update in this stub, even for each step of a
        // drag; AMap calls onCameraChange while the camera moves and onCameraChangeFinish when it
        // stops.
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    void onSizeChanged() {
        if (mPendingUpdate != null && mView.getWidth() > 0 && mView.getHeight() > 0) {
            CameraUpdate update = mPendingUpdate;
            mPendingUpdate = null;
            applyCamera(update);
        }
        if (!mLoaded && mView.getWidth() > 0 && mView.getHeight() > 0) {
            mLoaded = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnMapLoadedListener != null) {
                        mOnMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mOverlays.add(marker);
        invalidateMap();
        return marker;
    }


    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mOverlays.add(polyline);
        invalidateMap();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mOverlays.add(circle);
        invalidateMap();
        return circle;
    }


    /** Removes every marker, line and circle. */
    public void clear() {
        hideInfoWindow(mInfoWindowMarker);
        for (Object o : new ArrayList<>(mOverlays)) {
            if (o instanceof Marker) {
                ((Marker) o).remove();
            } else if (o instanceof Polyline) {
                ((Polyline) o).remove();
            } else if (o instanceof Circle) {
                ((Circle) o).remove();
            }
        }
        mOverlays.clear();
        invalidateMap();
    }

    @Override
    public void invalidateMap() {
        if (!mDrawing) {
            mView.invalidate();
        }
        if (mInfoWindowView != null) {
            mView.requestLayout();
        }
    }

    @Override
    public void removeOverlay(Object overlay) {
        mOverlays.remove(overlay);
        invalidateMap();
    }

    @Override
    public void bringToTop(Object overlay) {
        if (mOverlays.remove(overlay)) {
            mOverlays.add(overlay);
            invalidateMap();
        }
    }

    // ---- info window ----

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        // Without an adapter view, this stub shows the title alone, whereas AMap's default info
        // window shows the title and the snippet.
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(mView.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            int pad = Math.round(6 * density());
            text.setPadding(pad, pad, pad, pad);
            window = text;
        }
        if (window == null) {
            return;
        }
        if (mInfoWindowView != null && mInfoWindowView != window) {
            mView.removeView(mInfoWindowView);
        }
        if (window.getParent() != null && window.getParent() != mView) {
            ((android.view.ViewGroup) window.getParent()).removeView(window);
        }
        mInfoWindowMarker = marker;
        mInfoWindowView = window;
        if (window.getParent() == null) {
            mView.addView(window, new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mView.requestLayout();
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == mInfoWindowMarker) {
            if (mInfoWindowView != null) {
                mView.removeView(mInfoWindowView);
            }
            mInfoWindowView = null;
            mInfoWindowMarker = null;
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == mInfoWindowMarker;
    }

    /** Places the info window above its marker's icon. */
    void layoutInfoWindow() {
        if (mInfoWindowView == null || mInfoWindowMarker == null || mInfoWindowMarker.getPosition() == null) {
            return;
        }
        PointF p = getProjection().toScreenLocationF(mInfoWindowMarker.getPosition());
        int iconH = 0;
        BitmapDescriptor icon = mInfoWindowMarker.getIconAt(mFrame);
        Bitmap b = icon == null ? null : icon.getBitmap(mView.getResources());
        if (b != null) {
            iconH = b.getHeight();
        }
        int w = mInfoWindowView.getMeasuredWidth();
        int h = mInfoWindowView.getMeasuredHeight();
        int left = Math.round(p.x - w / 2f);
        int top = Math.round(p.y - iconH * mInfoWindowMarker.getAnchorV() - h);
        mInfoWindowView.layout(left, top, left + w, top + h);
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mOnMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    // ---- own position ----

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style == null ? new MyLocationStyle() : style;
        invalidateMap();
    }


    public void setLocationSource(LocationSource source) {
        if (mLocationActive && mLocationSource != null) {
            mLocationSource.deactivate();
            mLocationActive = false;
        }
        mLocationSource = source;
        updateLocationActivation();
    }

    /** Turning the location layer on activates the location source, which then feeds the map. */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        updateLocationActivation();
        invalidateMap();
    }


    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }


    private void updateLocationActivation() {
        if (mLocationSource == null) {
            return;
        }
        if (mMyLocationEnabled && !mLocationActive) {
            mLocationActive = true;
            mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mMyLocation = location;
                    invalidateMap();
                }
            });
        } else if (!mMyLocationEnabled && mLocationActive) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
    }

    void onDestroy() {
        if (mLocationActive && mLocationSource != null) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    // ---- looks ----

    public void setTrafficEnabled(boolean enabled) {
        // Only stored in this stub and never drawn; AMap overlays live traffic when this is on.
        mTrafficEnabled = enabled;
    }


    public void showMapText(boolean show) {
        // This stub draws no labels at all, so the flag has no visible effect; AMap shows or hides
        // its place names with it.
        mShowMapText = show;
        invalidateMap();
    }


    /** The renderer's onDrawFrame is called (with no GL) each time the map draws. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        // The style options are kept but never applied in this stub; AMap restyles its map with
        // them.
        mCustomMapStyle = options;
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        mCustomRenderer = renderer;
        invalidateMap();
    }

    /** Draws the map into a bitmap and hands it to the listener; null when the map has no size yet. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                int status = 0;
                if (mView.getWidth() > 0 && mView.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
                    mView.draw(new Canvas(bitmap));
                    status = 1;
                }
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, status);
            }
        });
    }

    // ---- touch ----

    void dispatchTouch(MotionEvent event) {
        if (mOnMapTouchListener != null) {
            mOnMapTouchListener.onTouch(event);
        }
    }

    /**
     * Only drags and taps are handled in this stub; AMap also zooms, rotates and tilts by gestures
     * such as pinching.
     */
    boolean onTouchEvent(MotionEvent event) {
        float slop = 8 * density();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastTouchX = event.getX();
                mDownY = mLastTouchY = event.getY();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mDragged = true;
                }
                if (mDragged && mUiSettings.isScrollGesturesEnabled()) {
                    moveCamera(CameraUpdateFactory.scrollBy(mLastTouchX - event.getX(), mLastTouchY - event.getY()));
                }
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(float x, float y) {
        Marker hit = markerAt(x, y);
        if (hit != null) {
            boolean consumed = mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(hit);
            if (!consumed) {
                showInfoWindow(hit);
            }
            return;
        }
        hideInfoWindow(mInfoWindowMarker);
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }

    private Marker markerAt(float x, float y) {
        List<Object> order = sortedOverlays();
        Projection projection = getProjection();
        for (int i = order.size() - 1; i >= 0; i--) {
            if (!(order.get(i) instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) order.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) {
                continue;
            }
            PointF p = projection.toScreenLocationF(m.getPosition());
            int w = Math.round(24 * density());
            int h = w;
            BitmapDescriptor icon = m.getIconAt(mFrame);
            Bitmap b = icon == null ? null : icon.getBitmap(mView.getResources());
            if (b != null) {
                w = b.getWidth();
                h = b.getHeight();
            }
            float left = p.x - w * m.getAnchorU();
            float top = p.y - h * m.getAnchorV();
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                return m;
            }
        }
        return null;
    }

    // ---- drawing ----

    private static float zIndexOf(Object o) {
        if (o instanceof Marker) {
            return ((Marker) o).getZIndex();
        } else if (o instanceof Polyline) {
            return ((Polyline) o).getZIndex();
        } else if (o instanceof Circle) {
            return ((Circle) o).getZIndex();
        }
        return 0f;
    }

    /** Lines and circles under markers; within each, by zIndex, then in the order added. */
    private List<Object> sortedOverlays() {
        List<Object> order = new ArrayList<>(mOverlays);
        Collections.sort(order, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int ka = a instanceof Marker ? 1 : 0;
                int kb = b instanceof Marker ? 1 : 0;
                if (ka != kb) {
                    return ka - kb;
                }
                return Float.compare(zIndexOf(a), zIndexOf(b));
            }
        });
        return order;
    }

    void draw(Canvas canvas) {
        mDrawing = true;
        try {
            if (mCustomRenderer != null) {
                mCustomRenderer.onDrawFrame(null);
            }
            drawBackground(canvas);
            Projection projection = getProjection();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boolean animating = false;
            long now = AnimationUtils.currentAnimationTimeMillis();
            Transformation t = new Transformation();
            for (Object o : sortedOverlays()) {
                if (o instanceof Circle) {
                    drawCircle(canvas, projection, paint, (Circle) o);
                } else if (o instanceof Polyline) {
                    drawPolyline(canvas, projection, paint, (Polyline) o);
                }
            }
            drawMyLocation(canvas, projection, paint);
            for (Object o : sortedOverlays()) {
                if (o instanceof Marker) {
                    Marker m = (Marker) o;
                    animating |= m.getAnimationTransformation(now, t);
                    animating |= m.getIcons().size() > 1;
                    drawMarker(canvas, projection, paint, m, t);
                }
            }
            mFrame++;
            if (animating || mCustomRenderer != null) {
                mView.postInvalidateOnAnimation();
            }
        } finally {
            mDrawing = false;
        }
    }

    private void drawBackground(Canvas canvas) {
        // No map tiles are loaded in this stub, unlike AMap; a flat colour and a grid take the
        // place of the map's content.
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        // Tile grid, so that moving the camera shows.
        Paint grid = new Paint();
        grid.setColor(Color.rgb(0xdd, 0xd8, 0xcf));
        grid.setStrokeWidth(1f);
        double tile = 256.0 * density();
        double[] c = Projection.toWorld(mCamera.target, mCamera.zoom, density());
        float offX = (float) (((mView.getWidth() / 2.0 - c[0]) % tile + tile) % tile);
        float offY = (float) (((mView.getHeight() / 2.0 - c[1]) % tile + tile) % tile);
        for (float x = offX; x < mView.getWidth(); x += tile) {
            canvas.drawLine(x, 0, x, mView.getHeight(), grid);
        }
        for (float y = offY; y < mView.getHeight(); y += tile) {
            canvas.drawLine(0, y, mView.getWidth(), y, grid);
        }
    }

    private void drawCircle(Canvas canvas, Projection projection, Paint paint, Circle circle) {
        if (!circle.isVisible() || circle.getCenter() == null) {
            return;
        }
        PointF p = projection.toScreenLocationF(circle.getCenter());
        float r = projection.toMapLenWithWin(circle.getCenter(), circle.getRadius());
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circle.getFillColor());
        canvas.drawCircle(p.x, p.y, r, paint);
        if (circle.getStrokeWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, Paint paint, Polyline line) {
        List<LatLng> points = line.getPoints();
        if (!line.isVisible() || points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = projection.toScreenLocationF(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(line.getWidth());
        paint.setColor(line.getColor());
        paint.setPathEffect(line.isDottedLine()
                ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth() * 2}, 0) : null);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void drawMyLocation(Canvas canvas, Projection projection, Paint paint) {
        if (!mMyLocationEnabled || mMyLocation == null || !mMyLocationStyle.isMyLocationShowing()) {
            return;
        }
        LatLng here = new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
        PointF p = projection.toScreenLocationF(here);
        if (mMyLocation.getAccuracy() > 0) {
            float r = projection.toMapLenWithWin(here, mMyLocation.getAccuracy());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mMyLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            if (mMyLocationStyle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(mMyLocationStyle.getStrokeWidth());
                paint.setColor(mMyLocationStyle.getStrokeColor());
                canvas.drawCircle(p.x, p.y, r, paint);
            }
        }
        BitmapDescriptor icon = mMyLocationStyle.getMyLocationIcon();
        Bitmap b = icon == null ? null : icon.getBitmap(mView.getResources());
        if (b != null) {
            canvas.save();
            canvas.rotate(mMyLocation.getBearing(), p.x, p.y);
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight() / 2f, null);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x21, 0x96, 0xf3));
            canvas.drawCircle(p.x, p.y, 7 * density(), paint);
        }
    }

    private void drawMarker(Canvas canvas, Projection projection, Paint paint, Marker m, Transformation t) {
        if (!m.isVisible() || m.getPosition() == null) {
            return;
        }
        PointF p = projection.toScreenLocationF(m.getPosition());
        BitmapDescriptor icon = m.getIconAt(mFrame);
        Bitmap b = icon == null ? null : icon.getBitmap(mView.getResources());
        int w = b == null ? Math.round(20 * density()) : b.getWidth();
        int h = b == null ? Math.round(28 * density()) : b.getHeight();
        float left = p.x - w * m.getAnchorU();
        float top = p.y - h * m.getAnchorV();
        canvas.save();
        canvas.rotate(-m.getRotateAngle(), p.x, p.y);
        Matrix matrix = t.getMatrix();
        if (!matrix.isIdentity()) {
            canvas.translate(p.x, p.y);
            canvas.concat(matrix);
            canvas.translate(-p.x, -p.y);
        }
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, m.getAlpha() * t.getAlpha())));
        if (b != null) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(b, left, top, paint);
            paint.setAlpha(255);
        } else {
            // No image: a plain pin.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xe5, 0x39, 0x35));
            paint.setAlpha(alpha);
            canvas.drawCircle(left + w / 2f, top + w / 2f, w / 2f, paint);
            canvas.drawRect(left + w / 2f - w / 8f, top + w / 2f, left + w / 2f + w / 8f, top + h, paint);
            paint.setAlpha(255);
        }
        canvas.restore();
    }
}
