package app.listeners;

import androidx.fragment.app.a_2;
import androidx.fragment.app.y_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;
import app.core.AppHelper;

/**
 * Handles tab selection on the home screen. Each selection logs an analytics event, then commits a
 * transaction for R.id.frame_layout with currentFragment.
 */
public final class HomeTabListener implements TabLayout.d_2 {
    public final HomeActivity activity;

    @Override
    public final void a() {
        if (this.activity.bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {
            this.activity.bottomSheetBehavior.E(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void b() {
        if (this.activity.bottomSheetBehavior.L == BottomSheetBehavior.STATE_COLLAPSED) {
            this.activity.bottomSheetBehavior.E(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        int position = tab.d;
        // Only indexes 0 to 2 change currentFragment. Any other index reuses the previous fragment
        // in the new transaction.
        if (position == 0) {
            AppHelper.logAnalyticsEvent(this.activity, "DP_view");
            this.activity.currentFragment = this.activity.conversationFragment;
        } else if (position == 1) {
            AppHelper.logAnalyticsEvent(this.activity, "Home_Suggestions_view");
            this.activity.currentFragment = this.activity.suggestionsFragment;
        } else if (position == 2) {
            AppHelper.logAnalyticsEvent(this.activity, "Home_AI_Guide_view");
            this.activity.currentFragment = this.activity.aiGuideFragment;
        }
        y_2 supportFragmentManager = this.activity.w();
        a_2 transaction = new a_2(supportFragmentManager);
        transaction.d(R.id.frame_layout, this.activity.currentFragment);
        transaction.f = 4099;
        transaction.f();
    }

    public HomeTabListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
