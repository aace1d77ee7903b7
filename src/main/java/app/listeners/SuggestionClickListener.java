/*
 * Puts a suggestion picked in SuggestionsFragment into the home prompt box, tags the source as
 * "Suggestion" and collapses the bottom sheet. Unlike a guide pick, it shows no card.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.HomeActivity;

import chat.ui.SuggestionsFragment;

public final class SuggestionClickListener implements SuggestionsFragment.OnSuggestionPickedListener {
    public final HomeActivity homeActivity;

    public SuggestionClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuggestionPicked(String prompt) {
        HomeActivity homeActivity = this.homeActivity;
            homeActivity.promptEdit.clearFocus();
            homeActivity.sourceTag = "Suggestion";
            homeActivity.promptEdit.setText("");

            homeActivity.promptEdit.setText(prompt);
            homeActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }
}
