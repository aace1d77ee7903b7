/*
 * Logs the DP_Search_Prompt_tap analytics event each time the home search field gains focus;
 * losing focus does nothing.
 */
package app.listeners;

import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final HomeActivity activity;

    public SearchFocusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppHelper.logAnalyticsEvent(activity, "DP_Search_Prompt_tap");
        }
    }
}
