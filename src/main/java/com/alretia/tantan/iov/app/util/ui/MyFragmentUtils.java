/*
 * Helpers for finding fragments nested under a platform Fragment, using child fragment managers
 * only on API 17 and above, where they exist.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;

import com.alretia.tantan.iov.app.util.OsUtils;

public final class MyFragmentUtils {

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findChildFragmentById(Fragment fragment, int id) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // The fragment's own hosting manager is searched first; the child manager is tried only
        // when that misses, and null is returned if neither has the id.
        Fragment f = fragmentManager.findFragmentById(id);

        if (f == null && OsUtils.isSdkVersionNoLessThan(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            f = fragment.getChildFragmentManager().findFragmentById(id);
        }

        return (T) f;
    }

    public static FragmentManager getChildFragmentManager(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();

        if (OsUtils.isSdkVersionNoLessThan(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            fragmentManager = fragment.getChildFragmentManager();
        }

        return fragmentManager;
    }
}
