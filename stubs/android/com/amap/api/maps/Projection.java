// Stand-in for the AMap SDK (com.amap.api): screen <-> lat/lng on the stand-in map (Web Mercator, 256 px tiles per dp).
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    static final double MAX_LAT = 85.0511287798;
    static final double EARTH_RADIUS = 6378137.0;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final float mDensity;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mDensity = density;
    }

    /** Width of the whole world in pixels at zoom. */
    static double worldSize(double zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Position of point in the world at zoom, in pixels: x from 180 W, y from the north edge. */
    static double[] toWorld(LatLng point, double zoom, float density) {
        double size = worldSize(zoom, density);
        double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, point.latitude));
        double x = (point.longitude + 180.0) / 360.0 * size;
        double sin = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y, double zoom, float density) {
        double size = worldSize(zoom, density);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * y / size);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public PointF toScreenLocationF(LatLng point) {
        double[] c = toWorld(mCamera.target, mCamera.zoom, mDensity);
        double[] p = toWorld(point, mCamera.zoom, mDensity);
        double size = worldSize(mCamera.zoom, mDensity);
        double dx = p[0] - c[0];
        // Take the shorter way round the date line.
        if (dx > size / 2) {
            dx -= size;
        } else if (dx < -size / 2) {
            dx += size;
        }
        return new PointF((float) (mWidth / 2.0 + dx), (float) (mHeight / 2.0 + p[1] - c[1]));
    }

    public Point toScreenLocation(LatLng point) {
        PointF f = toScreenLocationF(point);
        return new Point(Math.round(f.x), Math.round(f.y));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = toWorld(mCamera.target, mCamera.zoom, mDensity);
        return fromWorld(c[0] + point.x - mWidth / 2.0, c[1] + point.y - mHeight / 2.0, mCamera.zoom, mDensity);
    }

    /** Pixels that radius metres span at point's latitude. */
    public float toMapLenWithWin(LatLng point, double metres) {
        double metresPerPixel = Math.cos(Math.toRadians(point.latitude)) * 2 * Math.PI * EARTH_RADIUS
                / worldSize(mCamera.zoom, mDensity);
        return (float) (metres / metresPerPixel);
    }
}
