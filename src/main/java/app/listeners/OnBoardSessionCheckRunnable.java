/*
 * Calls moveToNextPage only when the activity is not finishing and App.apiSettings holds a
 * non-empty apiKey. OnBoardTaskListener posts it 5 seconds after sign-in as the check between the
 * immediate attempt and the 10-second fallback.
 */
package app.listeners;

import com.rennerel.chatgpt.activity.OnBoardActivity;
import com.rennerel.chatgpt.application.App;

import app.config.ApiSettings;

public final class OnBoardSessionCheckRunnable implements Runnable {
    public final OnBoardActivity activity;

    public OnBoardSessionCheckRunnable(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OnBoardActivity activity = this.activity;
        if (!activity.isFinishing()) {
            ApiSettings apiSettings = App.apiSettings;
            if (!(apiSettings == null || apiSettings.apiKey == null || App.apiSettings.apiKey.isEmpty())) {
                activity.moveToNextPage();
            }
        }
    }
}
