package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;

import app.core.AppHelper;

public final class HomeCancelListener implements DialogInterface.OnCancelListener {
    public final HomeActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        HomeActivity homeActivity = activity;
        try {
            AppHelper.logAnalyticsEvent(homeActivity, "Home_Nav_close");
            homeActivity.menuOverlay.setBackgroundColor(z.f_2.b_2.a(homeActivity.getResources(), R.color.transparent, null));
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
