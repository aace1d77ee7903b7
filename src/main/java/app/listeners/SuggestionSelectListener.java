/*
 * Copies a picked suggestion into ChatRoomActivity's chatResponseText and collapses the bottom
 * sheet.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

import chat.ui.SuggestionsFragment;

public final class SuggestionSelectListener implements SuggestionsFragment.OnSuggestionPickedListener {
    public final ChatRoomActivity activity;

    public SuggestionSelectListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuggestionPicked(String text) {
        // Focus is cleared and the field emptied before the new text goes in, so the field holds
        // only the picked text and none of what was typed before.
        activity.chatResponseText.clearFocus();
        activity.chatResponseText.setText("");
        activity.chatResponseText.setText(text);
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
