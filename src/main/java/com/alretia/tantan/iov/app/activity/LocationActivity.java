/*
 * Shows LocationFragment as the only content of the home_content container and tells it each time
 * the activity resumes.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.homepage.fragment.LocationFragment;

public class LocationActivity extends BaseActivity {
    private LocationFragment locationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        // The instance is kept in a field so onResume can reach the same fragment that was
        // committed here.
        locationFragment = LocationFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.home_content, locationFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the fragment is refreshed whenever the
        // activity comes back to the foreground.
        locationFragment.onVisible();
    }

    public void overview(boolean left) {
    }
}
