/*
 * Handles cancellation of the HomeActivity navigation dialog with the same steps
 * ActivityDismissListener takes in mode 0: it logs the nav-close event, clears the menu overlay
 * colour, sets its elevation and hides it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;

import app.core.AppHelper;

public final class HomeCancelListener implements DialogInterface.OnCancelListener {
    public final HomeActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        HomeActivity homeActivity = activity;
        // Any exception from the logging or overlay calls is swallowed and the remaining steps are
        // skipped, which can leave the overlay only partly reset.
        try {
            AppHelper.logAnalyticsEvent(homeActivity, "Home_Nav_close");
            homeActivity.menuOverlay.setBackgroundColor(ResourcesCompat.getColor(homeActivity.getResources(), R.color.transparent, null));
            homeActivity.menuOverlay.setElevation(15.0F);
            homeActivity.menuOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            // do nothing
        }
    }

    public HomeCancelListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

}
