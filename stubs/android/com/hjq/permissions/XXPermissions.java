// Replacement for XXPermissions on Android's own checkSelfPermission / requestPermissions (through the activity's result registry, or a headless fragment for a plain Activity): the granted and refused permissions reach OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XXPermissions {
    private static int nextRequestCode = 1;

    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public static boolean isHasPermission(Context context, String... names) {
        for (String name : names) {
            if (!granted(context, name)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHasPermission(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isHasPermission(context, group)) {
                return false;
            }
        }
        return true;
    }

    private static boolean granted(Context context, String name) {
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Held permissions answer at once; the others are asked for, and the answer comes back through the callback. */
    public void request(OnPermission callback) {
        String[] wanted = permissions.toArray(new String[0]);
        if (isHasPermission(activity, wanted)) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        if (activity instanceof ComponentActivity) {
            final ComponentActivity owner = (ComponentActivity) activity;
            final OnPermission answer = callback;
            final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(owner.getActivityResultRegistry().register("XXPermissions#" + nextRequestCode++,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            launcher.get(0).unregister();
                            String[] names = new String[result.size()];
                            int[] grants = new int[result.size()];
                            int i = 0;
                            for (Map.Entry<String, Boolean> e : result.entrySet()) {
                                names[i] = e.getKey();
                                grants[i++] = Boolean.TRUE.equals(e.getValue())
                                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                            }
                            report(owner, names, grants, answer);
                        }
                    }));
            launcher.get(0).launch(wanted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(wanted, nextRequestCode++, callback);
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode).commitAllowingStateLoss();
    }

    /** Granted ones go to hasPermission (all: none refused), refused ones to noPermission (never: the system will not ask again). */
    static void report(Activity activity, String[] names, int[] results, OnPermission answer) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
            }
        }
        if (!granted.isEmpty()) {
            answer.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String name : denied) {
                if (activity != null && Build.VERSION.SDK_INT >= 23 && !activity.shouldShowRequestPermissionRationale(name)) {
                    never = true;
                }
            }
            answer.noPermission(denied, never);
        }
    }

    /** Asks once it is attached, reports, then removes itself. */
    public static class RequestFragment extends Fragment {
        private String[] wanted;
        private int requestCode;
        private OnPermission callback;

        void setRequest(String[] wanted, int requestCode, OnPermission callback) {
            this.wanted = wanted;
            this.requestCode = requestCode;
            this.callback = callback;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (wanted != null && callback != null && !asked) {
                asked = true;
                requestPermissions(wanted, requestCode);
            }
        }

        private boolean asked;

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode || callback == null) {
                return;
            }
            OnPermission answer = callback;
            callback = null;
            report(getActivity(), names, results, answer);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
