// Stand-in for the AMap SDK (com.amap.api): camera moves (centre, zoom, scroll, fit bounds) for the stand-in map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Every factory returns a CameraUpdate whose apply builds a fresh CameraPosition from the current
 * one, keeping its tilt and bearing, with moves worked out in flat Mercator pixels.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }


    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }

    /** Moves the view by x, y pixels (the centre moves the same way). */
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                double[] p = Projection.toWorld(c.target, c.zoom, d);
                LatLng target = Projection.fromWorld(p[0] + x, p[1] + y, c.zoom, d);
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding, -1, -1);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding, width, height);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return newLatLngBoundsRect(bounds, left, right, top, bottom, -1, -1);
    }

    /**
     * Fits bounds into an area (the map's size when width is -1) less the padding; the bounds sit in
     * the middle of what the padding leaves.
     */
    private static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                    final int top, final int bottom, final int width, final int height) {
        return new CameraUpdate() {
            @Override
            boolean needsSize() {
                // Only the overloads without an explicit width wait for the map's size; a given
                // width and height are used at once.
                return width < 0;
            }

            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float d) {
                if (bounds.southwest == null) {
                    return c;
                }
                int areaW = width < 0 ? w : width;
                int areaH = height < 0 ? h : height;
                double[] sw = Projection.toWorld(bounds.southwest, 0, d);
                double[] ne = Projection.toWorld(bounds.northeast, 0, d);
                double spanX = Math.abs(ne[0] - sw[0]);
                double spanY = Math.abs(sw[1] - ne[1]);
                double availW = Math.max(1, areaW - left - right);
                double availH = Math.max(1, areaH - top - bottom);
                float zoom;
                if (spanX == 0 && spanY == 0) {
                    zoom = AMap.MAX_ZOOM;
                } else {
                    double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : availW / spanX,
                            spanY == 0 ? Double.MAX_VALUE : availH / spanY);
                    // A one-point bounds gets MAX_ZOOM; otherwise zoom is log2 of the tighter fit,
                    // e.g. a 64 px span at zoom 0 in 512 px gives 3, then clamped.
                    zoom = (float) (Math.log(scale) / Math.log(2));
                }
                zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
                // Centre of the bounds, moved so that it sits in the middle of the padded area.
                double[] mid = Projection.toWorld(bounds.southwest, zoom, d);
                double[] mid2 = Projection.toWorld(bounds.northeast, zoom, d);
                double cx = (mid[0] + mid2[0]) / 2 - (left - right) / 2.0;
                double cy = (mid[1] + mid2[1]) / 2 - (top - bottom) / 2.0;
                return new CameraPosition(Projection.fromWorld(cx, cy, zoom, d), zoom, c.tilt, c.bearing);
            }
        };
    }
}
