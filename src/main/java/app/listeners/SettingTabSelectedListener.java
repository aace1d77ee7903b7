/*
 * Turns a settings tab selection into a ThemeSwitchRunnable posted after 170 ms, given the tab
 * index and the activity's current Intent; reselecting or leaving a tab does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.activity.SettingActivity;

public final class SettingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SettingActivity activity;

    public SettingTabSelectedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final Intent intent = activity.getIntent();
        // Only positions 0 to 2 are handled; any other tab posts nothing. Each new Handler is tied
        // to the looper of the calling thread, so the runnable runs on the UI thread where tab
        // callbacks arrive.
        switch (tab.getPosition()) {
            case 0:
                new Handler().postDelayed(new ThemeSwitchRunnable(this, intent, 0), 170);
                break;
            case 1:
                new Handler().postDelayed(new ThemeSwitchRunnable(this, intent, 1), 170);
                break;
            case 2:
                new Handler().postDelayed(new ThemeSwitchRunnable(this, intent, 2), 170);
                break;
        }
    }
}
