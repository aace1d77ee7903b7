/*
 * Drives the home screen's bottom tabs. Picking a tab logs an analytics event, stores the matching
 * fragment in the activity's currentFragment and swaps it into frame_layout. Changing or
 * reselecting a tab expands a collapsed bottom sheet. All state lives in the HomeActivity passed
 * to the constructor.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;
import app.core.AppHelper;

public final class HomeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeActivity activity;

    /**
     * TabLayout calls this for the old tab whenever another tab is picked, so any tab change opens
     * a collapsed sheet; other sheet states are left as they are.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (this.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            this.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (this.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            this.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Only positions 0 to 2 set a fragment. Any other position keeps the previous
        // currentFragment, which is then committed again.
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
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, this.activity.currentFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit only schedules the swap, so frame_layout changes after this method returns.
        transaction.commit();
    }

    public HomeTabListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
