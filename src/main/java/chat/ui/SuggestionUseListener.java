package chat.ui;

import android.os.Handler;
import android.view.ViewPropertyAnimator;

import androidx.activity.e_2;

import app.chat.ui.SuggestionAdapter;
import app.dispatch.AnimationEndAction;
import app.core.AppHelper;
import app.listeners.HomeActionListener;
import app.tasks.DelayedDismissTask;

import prompt.ChatSuggestion;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Built per suggestion; the label passed in names the logged event, not the selected
 * ChatSuggestion.
 */
public final class SuggestionUseListener implements SuggestionAdapter.SuggestionListener {
    public final ConversationAdapterListener listener;
    public final String suggestion;

    @Override // app.chat.ui.SuggestionAdapter.SuggestionListener
    public final void onSuggestionSelected(ChatSuggestion chatSuggestion) {
        ConversationAdapterListener conversationAdapterListener = this.listener;
        String str = this.suggestion;
        // A null or empty label skips logging, but the guide still closes.
        if (str != null && !str.isEmpty()) {
            String eventName = e_2.r("DP_", str, "_use");
            AppHelper.logAnalyticsEvent(conversationAdapterListener.fragment.requireActivity(), eventName);
        }
        ViewPropertyAnimator viewPropertyAnimatorN = e_2.n(conversationAdapterListener.fragment.questionsGuide, 2000.0f, 100L);
        viewPropertyAnimatorN.withEndAction(new AnimationEndAction(15));
        HomeActionListener listener = (HomeActionListener) conversationAdapterListener.fragment.listener;
        listener.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // The dismiss task runs 80 ms after the bottom sheet call.
        new Handler().postDelayed(new DelayedDismissTask(listener, 10, chatSuggestion), 80L);
    }

    public SuggestionUseListener(ConversationAdapterListener conversationAdapterListener, String str) {
        this.listener = conversationAdapterListener;
        this.suggestion = str;
    }
}
