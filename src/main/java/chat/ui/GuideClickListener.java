/*
 * Handles the two clicks that ConversationFragment wires up, choosing the action by kind. Kind 0
 * logs an optional close event built from the fragment's lastQuery, then calls e_2.n on the
 * questions guide with a DelayedActionRunnable as its end action. Any other kind logs a search
 * tap. Then, only while the home bottom sheet is expanded, it collapses the sheet and brings in
 * the guide search layout.
 */
package chat.ui;

import android.view.View;

import androidx.activity.e_2;

import app.core.AppHelper;
import app.listeners.DelayedActionRunnable;
import app.listeners.HomeActionListener;
import app.listeners.ScreenUpdateRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class GuideClickListener implements View.OnClickListener {
    /**
     * 0 selects the dismiss path; every other value selects the search path.
     */
    public final int kind;

    public GuideClickListener(ConversationFragment conversationFragment, int kind) {
        this.kind = kind;
        this.fragment = conversationFragment;
    }

    public final ConversationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        switch (this.kind) {
            case 0:
                String query = conversationFragment.lastQuery;
                // A null or empty lastQuery skips the event, but the e_2.n call below still runs.
                if (query != null && !query.isEmpty()) {
                    String eventName = e_2.s(new StringBuilder("DP_"), conversationFragment.lastQuery, "_close");
                    AppHelper.logAnalyticsEvent(conversationFragment.requireActivity(), eventName);
                }
                e_2.n(conversationFragment.questionsGuide, 1000.0f, 300L).withEndAction(new DelayedActionRunnable(2, conversationFragment));
                break;
            default:
                AppHelper.logAnalyticsEvent(conversationFragment.requireActivity(), "DP_Search_tap");
                // Throws ClassCastException unless the fragment's listener is a
                // HomeActionListener.
                HomeActionListener listener = (HomeActionListener) conversationFragment.listener;
                HomeActivity homeActivity = listener.activity;
                // Only open search while the bottom sheet is expanded
                if (homeActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    AppHelper.logAnalyticsEvent(homeActivity, "DP_Search_view");
                    homeActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    homeActivity.guideSearchLayout.setVisibility(View.VISIBLE);
                    // The layout is made visible and moved 3000 px down before the e_2.n call with
                    // -10.0f.
                    homeActivity.guideSearchLayout.setTranslationY(3000.0f);
                    e_2.n(homeActivity.guideSearchLayout, -10.0f, 500L).setStartDelay(100L).withEndAction(new ScreenUpdateRunnable(28, listener));
                }
                break;
        }
    }
}
