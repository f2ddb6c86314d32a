/*
 * Replaces Android's Geocoder under Robolectric with a fixed table of five places. It answers
 * reverse lookups by distance and name lookups by matching words against a built address line.
 * locate() feeds a GPS fix to the shadow LocationManager, so code under test sees the phone at a
 * chosen point, and the lookups that follow are served from the table. Each returned Address is
 * built fresh from its table row.
 */
package com.alretia.tantan.iov.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder in the map job tests (Robolectric has none that finds names): a few places of
 * Hangzhou, where the data file's trips run, found by name (within the bounds asked) and by nearness.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    /**
     * Each row holds feature name, district, street, latitude and longitude. address() and both
     * lookups read these positions by index, so the column order must not change.
     */
    private static final Object[][] PLACES = {
            {"西湖", "西湖区", "龙井路", 30.2420, 120.1440},
            {"武林广场", "拱墅区", "体育场路", 30.2741, 120.1551},
            {"杭州东站", "上城区", "天城路", 30.2936, 120.2139},
            {"杭州东站东广场", "上城区", "新塘路", 30.2921, 120.2166},
            {"萧山国际机场", "萧山区", "机场大道", 30.2295, 120.4345},
    };

    /** The phone's last GPS fix. */
    static void locate(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    private static Address address(Object[] place) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName((String) place[0]);
        a.setThoroughfare((String) place[2]);
        a.setSubLocality((String) place[1]);
        a.setLocality("杭州市");
        a.setAdminArea("浙江省");
        // Province, city, district, street and name are joined with no separators, and this line
        // is what getFromLocationName searches. For example, 西湖 gives 浙江省杭州市西湖区龙井路西湖.
        a.setAddressLine(0, "浙江省杭州市" + place[1] + place[2] + place[0]);
        a.setLatitude((Double) place[3]);
        a.setLongitude((Double) place[4]);
        return a;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        float[] d = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, d);
        return d[0];
    }

    /**
     * Reporting the geocoder as present lets code that checks Geocoder.isPresent() go on to these
     * lookups.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The places within 5 km, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Object[]> near = new ArrayList<>();
        for (Object[] p : PLACES) {
            // Only places strictly under 5000 m are kept. From 西湖's own point, 武林广场, about 3.7 km
            // away, is kept, while 杭州东站, more than 5 km north, is dropped.
            if (metres(lat, lng, (Double) p[3], (Double) p[4]) < 5000) {
                near.add(p);
            }
        }
        // Sorted from nearest to farthest, so the place at the query point comes first. Equal
        // distances keep table order, because List.sort is stable.
        near.sort(Comparator.comparingDouble(p -> metres(lat, lng, (Double) p[3], (Double) p[4])));
        List<Address> found = new ArrayList<>();
        // max caps the count, and a max of zero or less returns an empty list.
        for (int i = 0; i < near.size() && i < max; i++) {
            found.add(address(near.get(i)));
        }
        return found;
    }

    /** The places whose address holds every word of the name, within the bounds when they are given. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int max, double lowLat, double lowLng, double highLat, double highLng) {
        // The bounds count as given when any of the four values is non-zero. When all four are
        // zero, the search covers the whole table.
        boolean bounded = lowLat != 0 || lowLng != 0 || highLat != 0 || highLng != 0;
        List<Address> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            Address a = address(p);
            boolean all = true;
            // The trimmed name is split on whitespace, and every word must occur in the address
            // line. 杭州东站 matches both 杭州东站 and 杭州东站东广场, because the second line contains it. A
            // blank name splits to one empty word, which every line contains.
            for (String word : name.trim().split("\\s+")) {
                all &= a.getAddressLine(0).contains(word);
            }
            double lat = (Double) p[3];
            double lng = (Double) p[4];
            // Matches are taken in table order, not by nearness, until max is reached.
            if (all && (!bounded || (lat >= lowLat && lat <= highLat && lng >= lowLng && lng <= highLng)) && found.size() < max) {
                found.add(a);
            }
        }
        return found;
    }
}
