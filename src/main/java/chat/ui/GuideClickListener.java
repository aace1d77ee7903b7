package chat.ui;

import android.view.View;

import androidx.activity.b_2;
import androidx.activity.e_2;

import app.chat.ui.CategoryAdapter;
import app.core.AppHelper;
import app.listeners.DelayedActionRunnable;
import app.listeners.HomeActionListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.HomeActivity;

/**
 * One click handler serves both ConversationFragment buttons: kind 0 handles the dismiss button,
 * and every other kind handles the search card.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int kind;

    public GuideClickListener(ConversationFragment conversationFragment, int i) {
        this.kind = i;
        this.fragment = conversationFragment;
    }

    public final ConversationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ConversationFragment conversationFragment = this.fragment;
        switch (i) {
            case 0:
                String str = conversationFragment.lastQuery;
                // lastQuery starts empty, so no close event is logged until a query has been set.
                if (str != null && !str.isEmpty()) {
                    String eventName = e_2.s(new StringBuilder("DP_"), conversationFragment.lastQuery, "_close");
                    AppHelper.logAnalyticsEvent(conversationFragment.requireActivity(), eventName);
                }
                e_2.n(conversationFragment.questionsGuide, 1000.0f, 300L).withEndAction(new DelayedActionRunnable(2, conversationFragment));
                break;
            default:
                CategoryAdapter categoryAdapter = ConversationFragment.adapter;
                AppHelper.logAnalyticsEvent(conversationFragment.requireActivity(), "DP_Search_tap");
                // The fragment's listener must be a HomeActionListener or this cast throws.
                HomeActionListener listener = (HomeActionListener) conversationFragment.listener;
                HomeActivity homeActivity = listener.activity;
                // Only open search while the bottom sheet is in state 3
                if (homeActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    AppHelper.logAnalyticsEvent(homeActivity, "DP_Search_view");
                    homeActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    homeActivity.guideSearchLayout.setVisibility(0);
                    // Places the search layout 3000 px below its laid-out position before the
                    // animation call.
                    homeActivity.guideSearchLayout.setTranslationY(3000.0f);
                    e_2.n(homeActivity.guideSearchLayout, -10.0f, 500L).setStartDelay(100L).withEndAction(new b_2(28, listener));
                }
                break;
        }
    }
}
