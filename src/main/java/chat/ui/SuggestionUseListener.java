/*
 * Reacts to a picked chat suggestion in four steps. It logs a per-category use event, calls e_2.n
 * on the conversation fragment's questions guide and collapses the home bottom sheet. About 80 ms
 * later it posts a DelayedDismissTask that receives the chosen suggestion.
 */
package chat.ui;

import android.os.Handler;

import androidx.activity.e_2;

import app.chat.ui.SuggestionAdapter;
import app.dispatch.AnimationEndAction;
import app.core.AppHelper;
import app.listeners.HomeActionListener;
import app.tasks.DelayedDismissTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import prompt.ChatSuggestion;

/**
 * Built per category; the category name passed in names the logged event, not the selected
 * ChatSuggestion.
 */
public final class SuggestionUseListener implements SuggestionAdapter.SuggestionListener {
    public final ConversationAdapterListener listener;
    public final String categoryName;

    @Override // app.chat.ui.SuggestionAdapter.SuggestionListener
    public final void onSuggestionSelected(ChatSuggestion chatSuggestion) {
        ConversationAdapterListener conversationAdapterListener = this.listener;
        // A null or empty name skips logging, but the guide still closes.
        if (categoryName != null && !categoryName.isEmpty()) {
            String eventName = e_2.r("DP_", categoryName, "_use");
            AppHelper.logAnalyticsEvent(conversationAdapterListener.fragment.requireActivity(), eventName);
        }
        e_2.n(conversationAdapterListener.fragment.questionsGuide, 2000.0f, 100L).withEndAction(new AnimationEndAction(15));
        // The cast requires the fragment's listener to be a HomeActionListener, or it throws
        // ClassCastException.
        HomeActionListener listener = (HomeActionListener) conversationAdapterListener.fragment.listener;
        listener.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread. The task runs at least 80 ms after the sheet is told to
        // collapse.
        new Handler().postDelayed(new DelayedDismissTask(listener, 10, chatSuggestion), 80L);
    }

    public SuggestionUseListener(ConversationAdapterListener conversationAdapterListener, String categoryName) {
        this.listener = conversationAdapterListener;
        this.categoryName = categoryName;
    }
}
