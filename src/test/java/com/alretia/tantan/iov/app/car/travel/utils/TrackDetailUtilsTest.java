/*
 * Feeds the native track filter and the track comparison with synthetic straight tracks. kalman
 * must return one point per fix, with the same times and less error. curve must match a track
 * drawn from the same fixes but reject one shifted east.
 */
package com.alretia.tantan.iov.app.car.travel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The trip track filter of native-lib, as TrackDetailUtils uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackDetailUtilsTest {
    private static final int N = 60;
    private static final double STEP = 0.0001;   // about 11 m a second, northwards

    /**
     * Fixes are one second apart and move north by STEP each; the Gaussian noise touches latitude
     * only, and seed 7 gives every run the same noise.
     */
    private static ArrayList<GpsLatLng> track(double noise, double shift) {
        Random random = new Random(7);
        ArrayList<GpsLatLng> list = new ArrayList<>();
        for (int i = 0; i < N; i++) {
            list.add(new GpsLatLng(29.6 + i * STEP + random.nextGaussian() * noise, 106.5 + shift, 0f, 1600000000000L + 1000L * i));
        }
        return list;
    }

    /**
     * Sums, in degrees, each point's gap from its noise-free position, so the points must stay in
     * their original order.
     */
    private static double error(List<GpsLatLng> points) {
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            sum += Math.abs(points.get(i).latitude - (29.6 + i * STEP)) + Math.abs(points.get(i).longitude - 106.5);
        }
        return sum;
    }

    @Test
    public void noisyStraightTrackComesBackSmootherWithItsLengthAndTimes() {
        ArrayList<GpsLatLng> noisy = track(0.00008, 0);
        ArrayList<GpsLatLng> smooth = TrackDetailUtils.kalman(noisy);
        assertEquals(N, smooth.size());
        for (int i = 0; i < N; i++) {
            assertEquals(noisy.get(i).sysTime, smooth.get(i).sysTime);
        }
        // The smoothed track must lose at least a fifth of the noisy track's error.
        assertTrue(error(smooth) < error(noisy) * 0.8);
    }

    @Test
    public void equalTracksCompareEqualAndDifferentOnesDoNot() {
        List<LatLng> drawn = new ArrayList<>();
        for (GpsLatLng p : track(0, 0)) {
            drawn.add(new LatLng(p.latitude, p.longitude));
        }
        assertTrue(TrackDetailUtils.curve(drawn, track(0, 0)));
        assertFalse(TrackDetailUtils.curve(drawn, track(0, 0.01)));   // a street about 1 km east
    }
}
