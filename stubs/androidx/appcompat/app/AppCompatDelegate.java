// Stand-in for androidx.appcompat.app.AppCompatDelegate's app-wide night mode
// (setDefaultNightMode): it sets the uiMode night bits of the application's and every live
// activity's Resources configuration, so -night resources apply to what is loaded from then on.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int sDefaultNightMode = MODE_NIGHT_UNSPECIFIED;
    private static final Set<Activity> sActivities = Collections.newSetFromMap(new WeakHashMap<>());

    public static void setDefaultNightMode(int mode) {
        // Only follow-system, no and yes are accepted here, and any other mode is silently
        // ignored; the library also accepts MODE_NIGHT_AUTO_BATTERY.
        if (mode != MODE_NIGHT_FOLLOW_SYSTEM && mode != MODE_NIGHT_NO && mode != MODE_NIGHT_YES) {
            return;
        }
        if (sDefaultNightMode == mode) {
            return;
        }
        sDefaultNightMode = mode;
        Application app = currentApplication();
        if (app != null) {
            applyTo(app.getResources());
        }
        // Live activities only have their Resources configuration changed in place; the library
        // recreates started activities so their views reload with the new mode.
        for (Activity activity : new ArrayList<>(sActivities)) {
            applyTo(activity.getResources());
        }
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }

    /** Called by the activity base when it is created: applies the mode and tracks the activity. */
    public static void attach(Activity activity) {
        sActivities.add(activity);
        applyTo(activity.getApplicationContext().getResources());
        applyTo(activity.getResources());
    }

    public static void detach(Activity activity) {
        sActivities.remove(activity);
    }

    private static void applyTo(Resources res) {
        if (sDefaultNightMode == MODE_NIGHT_UNSPECIFIED) {
            return;
        }
        int night;
        if (sDefaultNightMode == MODE_NIGHT_YES) {
            night = Configuration.UI_MODE_NIGHT_YES;
        } else if (sDefaultNightMode == MODE_NIGHT_NO) {
            night = Configuration.UI_MODE_NIGHT_NO;
        } else {
            night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (night == Configuration.UI_MODE_NIGHT_UNDEFINED) {
                night = Configuration.UI_MODE_NIGHT_NO;
            }
        }
        Configuration config = new Configuration(res.getConfiguration());
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night) {
            return;
        }
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
