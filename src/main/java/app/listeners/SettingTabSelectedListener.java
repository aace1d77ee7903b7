package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.activity.SettingActivity;

public final class SettingTabSelectedListener implements TabLayout.d_2 {
    public final SettingActivity activity;

    public SettingTabSelectedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        final Intent intent = activity.getIntent();
        switch (tab.d) {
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
