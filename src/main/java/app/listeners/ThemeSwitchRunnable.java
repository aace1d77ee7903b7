/*
 * Run from the settings screen's theme tab listener. It writes the theme name under the
 * "ThemeChan" key, applies AppCompat's default night mode and restarts the activity with the
 * stored intent, with no transition.
 */
package app.listeners;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.rennerel.chatgpt.activity.SettingActivity;

/**
 * Saves the chosen theme, then restarts SettingActivity with it. Mode 0 saves System, 1 saves
 * Dark, and any other mode saves Light.
 */
public final class ThemeSwitchRunnable implements Runnable {
    public final int mode;
    public final SettingTabSelectedListener listener;
    /**
     * The intent that starts the activity again; run adds FLAG_ACTIVITY_NO_ANIMATION to this same
     * object, so the flag stays on it afterwards.
     */
    public final Intent intent;

    public ThemeSwitchRunnable(SettingTabSelectedListener listener, Intent intent, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.intent = intent;
    }

    @Override
    public final void run() {
        SettingActivity activity = this.listener.activity;
        // Every case returns, so no case falls through into the next one.
        switch (this.mode) {
            case 0:
                // The preference is written before the restart so the new activity reads the new
                // value.
                activity.prefs.writeString("ThemeChan", "System");
                // MODE_NIGHT_FOLLOW_SYSTEM makes AppCompat follow the device's own dark theme
                // setting.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                // With FLAG_ACTIVITY_NO_ANIMATION here and
                // overridePendingTransition(0, 0) after finish, the restart shows no transition.
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                return;
            case 1:
                activity.prefs.writeString("ThemeChan", "Dark");
                // MODE_NIGHT_YES forces dark resources whatever the device setting is.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                return;
            default:
                activity.prefs.writeString("ThemeChan", "Light");
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
        }
    }
}
