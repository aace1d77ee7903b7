/*
 * Runs one of two user-guide steps on UserGuideActivity, chosen by the mode given at construction.
 * Mode 0 sets currentStep to "Third". Any other mode passes bottomOverlay, 0.5 and 350 to
 * io.realm.internal.k.g, and fades messageHint to full opacity over 350 ms, with no start delay.
 */
package app.listeners;

import com.rennerel.chatgpt.activity.UserGuideActivity;

public final class UserGuideRunnable implements Runnable {
    public final int mode;
    public final UserGuideActivity activity;

    public UserGuideRunnable(UserGuideActivity userGuideActivity, int mode) {
        this.mode= mode;
        this.activity=userGuideActivity;
    }

    @Override
    public final void run() {

        int mode =this.mode;
        UserGuideActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.currentStep = "Third";
                break;

            default:
                io.realm.internal.k.g(activity.bottomOverlay, 0.5f, 350).setStartDelay(0);
                activity.messageHint.animate().alpha(1.0f).setDuration(350).setStartDelay(0);

                break;
        }
    }
}
