/*
 * Follows navigation from the car's dynamics screen: a search by name, the one suggestion picked,
 * and the map screen's navigate button, which starts an intent carrying the route as URI query
 * parameters. PlaceGeocoder is installed as a Robolectric shadow, and its locate calls set the
 * phone's position that the search and the map work from. The checks read the destination name,
 * its coordinates and an empty start latitude off the started intent's URI.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.dynamic.CarDynamicActivity;
import com.alretia.tantan.iov.app.navigation.NavAddressSearchActivity;
import com.alretia.tantan.iov.app.navigation.NavigationMapActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** From the car's dynamics, a destination searched by name, found around the phone and handed on as a route. */
@Config(shadows = PlaceGeocoder.class, qualifiers = "w360dp-h2000dp")
public class NavigationJobTest extends CarOwnerJobBase {
    @Test
    public void destinationFoundByNameIsRoutedFromThePhone() throws Exception {
        // Set before any screen is built, so the search has a position to work from.
        PlaceGeocoder.locate(30.2741, 120.1551);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startCarDynamicActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null);
        CarDynamicActivity dynamic = Robolectric.buildActivity(CarDynamicActivity.class, started(from, CarDynamicActivity.class)).setup().get();
        dynamic.findViewById(R.id.navigation_btn).performClick();
        NavAddressSearchActivity search = Robolectric.buildActivity(NavAddressSearchActivity.class,
                started(dynamic, NavAddressSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.nav_search_edit)).setText("东广场");
        RecyclerView suggestions = search.findViewById(R.id.nav_search_list);
        // Exactly one suggestion is expected for the typed name.
        await(() -> suggestions.getChildCount() == 1);
        View first = suggestions.getChildAt(0);
        assertEquals("杭州东站东广场", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.performClick();

        NavigationMapActivity map = Robolectric.buildActivity(NavigationMapActivity.class,
                started(search, NavigationMapActivity.class)).setup().get();
        // Set again after the map screen is built, so it receives a new fix.
        PlaceGeocoder.locate(30.2741, 120.1551); // the next fix of the phone
        await(() -> map.findViewById(R.id.navi_layout).getVisibility() == View.VISIBLE);
        TextView navigate = (TextView) ((android.view.ViewGroup) map.findViewById(R.id.navi_layout)).getChildAt(0);
        assertEquals("地图导航", navigate.getText().toString());
        ReportJobTest.tap(navigate);
        // The navigate tap starts an intent whose data URI holds the route.
        Uri route = org.robolectric.Shadows.shadowOf(map).getNextStartedActivity().getData();
        assertEquals("杭州东站东广场", route.getQueryParameter("dname"));
        // dlat and dlon are joined as "lat,lon" to compare both at once.
        assertEquals("30.2921,120.2166", route.getQueryParameter("dlat") + "," + route.getQueryParameter("dlon"));
        // An empty slat leaves the start to the phone's own position.
        assertEquals("", route.getQueryParameter("slat")); // from the phone's position
    }
}
