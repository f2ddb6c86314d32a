/*
 * native-lib: the trip track filter behind com.alretia.tantan.iov.app.util.TraceFilter.
 * doKalman smooths a GPS track (a constant-velocity Kalman filter per axis, over the time
 * between points), curve tells whether two tracks follow the same way, add adds.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define EARTH_RADIUS 6378137.0
#define DEG (M_PI / 180.0)
/* GPS position noise (metres) and how much the speed may change (metres / second^2). */
#define MEASURE_SIGMA 15.0
#define ACCEL_SIGMA 1.0
/* Two tracks are the same way when no point of one lies further than this from the other. */
#define SAME_TRACK_METRES 50.0

typedef struct {
    double x, v;            /* position (m) and speed (m/s) */
    double p00, p01, p11;   /* covariance */
} axis_filter;

static void axis_init(axis_filter *f, double x) {
    f->x = x; f->v = 0;
    f->p00 = MEASURE_SIGMA * MEASURE_SIGMA; f->p01 = 0; f->p11 = 100.0;
}

static double axis_step(axis_filter *f, double z, double dt) {
    double q = ACCEL_SIGMA * ACCEL_SIGMA, r = MEASURE_SIGMA * MEASURE_SIGMA;
    /* predict */
    double x = f->x + f->v * dt;
    double p00 = f->p00 + dt * (2 * f->p01 + dt * f->p11) + q * dt * dt * dt * dt / 4;
    double p01 = f->p01 + dt * f->p11 + q * dt * dt * dt / 2;
    double p11 = f->p11 + q * dt * dt;
    /* update */
    double s = p00 + r, k0 = p00 / s, k1 = p01 / s, y = z - x;
    f->x = x + k0 * y;
    f->v = f->v + k1 * y;
    f->p00 = (1 - k0) * p00;
    f->p01 = (1 - k0) * p01;
    f->p11 = p11 - k1 * p01;
    return f->x;
}

/* Seconds between two timestamps given in milliseconds or seconds; 1 when time does not move. */
static double seconds_between(jlong t0, jlong t1) {
    double dt = (double) (t1 - t0);
    if (llabs(t1) > 100000000000LL || llabs(t0) > 100000000000LL) dt /= 1000.0;
    return dt > 0 ? dt : 1.0;
}

JNIEXPORT jint JNICALL
Java_com_alretia_tantan_iov_app_util_TraceFilter_add(JNIEnv *env, jobject thiz, jint a, jint b) {
    return a + b;
}

JNIEXPORT void JNICALL
Java_com_alretia_tantan_iov_app_util_TraceFilter_doKalman(JNIEnv *env, jobject thiz,
        jdoubleArray pLat, jdoubleArray pLng, jlongArray pTime,
        jdoubleArray pLatOut, jdoubleArray pLngOut, jlong nPoints) {
    if (nPoints <= 0) return;
    jsize n = (jsize) nPoints;
    jdouble *lat = (*env)->GetDoubleArrayElements(env, pLat, NULL);
    jdouble *lng = (*env)->GetDoubleArrayElements(env, pLng, NULL);
    jlong *ts = (*env)->GetLongArrayElements(env, pTime, NULL);
    jdouble *latOut = (*env)->GetDoubleArrayElements(env, pLatOut, NULL);
    jdouble *lngOut = (*env)->GetDoubleArrayElements(env, pLngOut, NULL);

    /* Work in metres on a plane touching the earth at the first point. */
    double lat0 = lat[0], lng0 = lng[0], kx = EARTH_RADIUS * DEG * cos(lat0 * DEG), ky = EARTH_RADIUS * DEG;
    axis_filter fx, fy;
    axis_init(&fx, 0); axis_init(&fy, 0);
    latOut[0] = lat0; lngOut[0] = lng0;
    for (jsize i = 1; i < n; i++) {
        double dt = seconds_between(ts[i - 1], ts[i]);
        double x = axis_step(&fx, (lng[i] - lng0) * kx, dt);
        double y = axis_step(&fy, (lat[i] - lat0) * ky, dt);
        lngOut[i] = lng0 + x / kx;
        latOut[i] = lat0 + y / ky;
    }

    (*env)->ReleaseDoubleArrayElements(env, pLat, lat, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pLng, lng, JNI_ABORT);
    (*env)->ReleaseLongArrayElements(env, pTime, ts, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pLatOut, latOut, 0);
    (*env)->ReleaseDoubleArrayElements(env, pLngOut, lngOut, 0);
}

/* Distance in metres from point p to the segment a-b, all on the local plane. */
static double segment_distance(double px, double py, double ax, double ay, double bx, double by) {
    double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy, t = 0;
    if (len2 > 0) {
        t = ((px - ax) * dx + (py - ay) * dy) / len2;
        if (t < 0) t = 0; else if (t > 1) t = 1;
    }
    return hypot(px - (ax + t * dx), py - (ay + t * dy));
}

/* The furthest that any point of track a lies from the polyline of track b. */
static double furthest(const double *ax, const double *ay, int na, const double *bx, const double *by, int nb) {
    double worst = 0;
    for (int i = 0; i < na; i++) {
        double best = INFINITY;
        if (nb == 1) best = hypot(ax[i] - bx[0], ay[i] - by[0]);
        for (int j = 0; j + 1 < nb; j++) {
            double d = segment_distance(ax[i], ay[i], bx[j], by[j], bx[j + 1], by[j + 1]);
            if (d < best) best = d;
        }
        if (best > worst) worst = best;
    }
    return worst;
}

static void to_plane(const jdouble *lat, const jdouble *lng, int n, double lat0, double lng0, double *x, double *y) {
    double kx = EARTH_RADIUS * DEG * cos(lat0 * DEG), ky = EARTH_RADIUS * DEG;
    for (int i = 0; i < n; i++) {
        x[i] = (lng[i] - lng0) * kx;
        y[i] = (lat[i] - lat0) * ky;
    }
}

/* 1 when both tracks follow the same way (Hausdorff distance under SAME_TRACK_METRES), else 0. */
JNIEXPORT jint JNICALL
Java_com_alretia_tantan_iov_app_util_TraceFilter_curve(JNIEnv *env, jobject thiz,
        jdoubleArray pLat, jdoubleArray pLng, jint nPointsH,
        jdoubleArray pLatOrg, jdoubleArray pLngOrg, jint nPointsOrg) {
    if (nPointsH <= 0 || nPointsOrg <= 0) return 0;
    jdouble *lat = (*env)->GetDoubleArrayElements(env, pLat, NULL);
    jdouble *lng = (*env)->GetDoubleArrayElements(env, pLng, NULL);
    jdouble *latO = (*env)->GetDoubleArrayElements(env, pLatOrg, NULL);
    jdouble *lngO = (*env)->GetDoubleArrayElements(env, pLngOrg, NULL);
    double *hx = malloc(sizeof(double) * nPointsH), *hy = malloc(sizeof(double) * nPointsH);
    double *ox = malloc(sizeof(double) * nPointsOrg), *oy = malloc(sizeof(double) * nPointsOrg);
    to_plane(lat, lng, nPointsH, latO[0], lngO[0], hx, hy);
    to_plane(latO, lngO, nPointsOrg, latO[0], lngO[0], ox, oy);
    double d1 = furthest(hx, hy, nPointsH, ox, oy, nPointsOrg);
    double d2 = furthest(ox, oy, nPointsOrg, hx, hy, nPointsH);
    free(hx); free(hy); free(ox); free(oy);
    (*env)->ReleaseDoubleArrayElements(env, pLat, lat, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pLng, lng, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pLatOrg, latO, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pLngOrg, lngO, JNI_ABORT);
    return (d1 < SAME_TRACK_METRES && d2 < SAME_TRACK_METRES) ? 1 : 0;
}
