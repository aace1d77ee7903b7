/*
 * Handles a tap on the preview option of a dialog: it closes the dialog, logs an analytics event,
 * then schedules an OpenChatRunnable built from the activity, the stored start time and 0.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class ExistingPreviewClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final Dialog       dialog;
    public final long         startTime;

    public ExistingPreviewClickListener(HomeActivity home, Dialog dialog, long startTime) {
        this.home      = home;
        this.dialog    = dialog;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppHelper.logAnalyticsEvent(home, "Home_AlreadyExists_Preview");
        // The 100 ms delay runs the runnable on the current thread's looper after this click
        // handler has returned.
        new Handler().postDelayed(new OpenChatRunnable(home, startTime, 0), 100);
    }
}
