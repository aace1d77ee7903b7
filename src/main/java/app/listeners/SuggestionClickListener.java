package app.listeners;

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
            homeActivity.promptInput.clearFocus();
            homeActivity.inputMode = "Suggestion";
            homeActivity.promptInput.setText("");

            homeActivity.promptInput.setText(prompt);
            homeActivity.bottomSheetBehavior.E(4);

    }
}
