package app.listeners;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.rennerel.chatgpt.activity.SettingActivity;


/**
 * Saves the chosen theme, then restarts SettingActivity with it. Mode 0 saves System, 1 saves
 * Dark, and any other mode saves Light.
 */
public final class TabSwitchRunnable implements Runnable {
    public final int mode;
    public final SettingTabSelectedListener activity;
    public final Intent intent;

    public TabSwitchRunnable(SettingTabSelectedListener settingTabSelectedListener, Intent intent, int mode) {
        this.mode = mode;
        this.activity = settingTabSelectedListener;
        this.intent = intent;
    }

    @Override
    public final void run() {
        SettingActivity activity = this.activity.activity;
        switch (this.mode) {
            case 0:
                // The preference is written before the restart so the new activity reads the new
                // value.
                activity.prefs.writeString("ThemeChan", "System");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION. Together with
                // overridePendingTransition(0, 0) after finish, the restart shows no transition.
                this.intent.addFlags(65536);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                return;
            case 1:
                activity.prefs.writeString("ThemeChan", "Dark");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.intent.addFlags(65536);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                return;
            default:
                activity.prefs.writeString("ThemeChan", "Light");
                this.intent.addFlags(65536);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(this.intent);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
        }
    }
}
