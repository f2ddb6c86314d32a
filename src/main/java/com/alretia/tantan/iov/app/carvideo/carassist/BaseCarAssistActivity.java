/*
 * Base activity for the car-assist screens, plus static helpers for the action bar and a simple
 * alert dialog. On creation it colors the status bar on API 21 and later and sets the shared
 * DEFAULT_TITLE. The title overloads fill in defaults, using the back drawable as icon and a null
 * subtitle, and all route to the four-argument setActionBarMidtitleAndUpIndicator.
 */
package com.alretia.tantan.iov.app.carvideo.carassist;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alretia.tantan.R;

public class BaseCarAssistActivity extends Activity {

    /**
     * Static, so it is shared by every instance. It stays null until some subclass's onCreate
     * runs, and it is overwritten on each creation.
     */
    public static String DEFAULT_TITLE;

    public static void setActionBarMidtitleAndUpIndicator(Activity activity, String title) {
        setActionBarMidtitleAndUpIndicator(activity, title, R.drawable.back);
    }

    public static void setActionBarMidtitleAndUpIndicator(View view, String title) {
        // The View overloads cast the view's context to Activity, so a view whose context is not
        // an Activity throws ClassCastException.
        setActionBarMidtitleAndUpIndicator((Activity) view.getContext(), title, R.drawable.back);
    }

    public static void setActionBarMidtitleAndUpIndicator(View view, int resId) {
        setActionBarMidtitleAndUpIndicator((Activity) view.getContext(),
                view.getContext().getString(resId), R.drawable.back);
    }

    public static void setActionBarMidtitleAndUpIndicator(View view, int resId, int subtitleResId) {
    	String subtitleStr = null;
    	// A negative subtitle id means no subtitle, and null is passed on.
    	if (subtitleResId >= 0) {
    		subtitleStr = view.getContext().getString(subtitleResId);
    	}
        setActionBarMidtitleAndUpIndicator((Activity) view.getContext(),
        		view.getContext().getString(resId),
                subtitleStr, R.drawable.back);
    }

    public static void setActionBarMidtitleAndUpIndicator(Activity activity, String title, int icon) {
        setActionBarMidtitleAndUpIndicator(activity, title, null, icon);
    }

    public static void setActionBarMidtitleAndUpIndicator(Activity activity, String title,
                                                          String subtitle, int icon) {
        //TODO sys ui
    }

    public static void setActionBarMidtitleAndUpIndicator(Activity activity, String title, String subtitle) {
        setActionBarMidtitleAndUpIndicator(activity, title, subtitle, R.drawable.back);
    }

    public static void setActionBarTitle(View view, String title) {
        Context context = view.getContext();
        // Unlike the cast-based overloads, this does nothing when the context is not an Activity
        // or the activity has no action bar.
        if (context instanceof Activity) {
            ActionBar actionBar = ((Activity) context).getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    public static void resetActionBar(Activity activity) {
        // Delegates using resource id 0.
        resetActionBar(activity, 0);
    }

    public static void resetActionBar(Activity activity, int resId) {
        //TODO sys ui
    }

    public static void invalidateOptionsMenu(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).invalidateOptionsMenu();
        }
    }

    /**
     * simple dialog
     * 
     * @param context
     * @param strId
     */
    public static void simpleAlertDialog(Context context, int strId) {
        // The OK button's null listener means pressing it just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(strId);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while styling the window is printed and ignored, so the activity still
        // finishes onCreate.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                // This flag must be set for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.photo_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DEFAULT_TITLE = getString(R.string.tab_preview);
    }
}
