/*
 * Resets the overlay of the activity that opened a dialog once that dialog is dismissed, with the
 * mode given at construction choosing how the target is treated. Mode 0 treats the target as
 * HomeActivity, logs a nav-close event and hides its menu overlay. Any other mode treats it as
 * UserGuideActivity, hides its dim overlay and then calls its onDialogClosed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;

import app.core.AppHelper;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final AppCompatActivity target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {//HomeActivity
                // The cast sits outside the try, so a target that is not a HomeActivity throws
                // ClassCastException out of onDismiss instead of being ignored; the same holds for
                // the UserGuideActivity cast below.
                HomeActivity homeActivity = (HomeActivity) target;
                try {
                    AppHelper.logAnalyticsEvent(homeActivity, "Home_Nav_close");
                    homeActivity.menuOverlay.setBackgroundColor(ResourcesCompat.getColor(homeActivity.getResources(), R.color.transparent, null));
                    homeActivity.menuOverlay.setElevation(15.0F);
                    homeActivity.menuOverlay.setVisibility(View.GONE);
                } catch (Exception e) {
                    // do nothing
                }
                break;
            }
            default: {//UserGuideActivity
                UserGuideActivity userGuideActivity = (UserGuideActivity) target;
                try {
                    userGuideActivity.dimOverlay.setBackgroundColor(ResourcesCompat.getColor(userGuideActivity.getResources(), R.color.transparent, null));
                    userGuideActivity.dimOverlay.setElevation(15.0F);
                    userGuideActivity.dimOverlay.setVisibility(View.GONE);
                    // This runs only after the three overlay calls succeed, because an exception
                    // in any of them jumps to the empty catch and silently skips this callback.
                    userGuideActivity.onDialogClosed();
                } catch (Exception e) {
                    // do nothing
                }
                break;
            }
        }
    }

    public ActivityDismissListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

}
