/*
 * When a suggestion is picked on the home screen, hides the keyboard of guideSearchEdit first. It
 * then passes guideSearchLayout with 3000 and 200 to a helper and attaches, as the end action, a
 * DelayedDismissTask built from this callback, code 8 and the chosen suggestion.
 */
package app.listeners;

import android.view.inputmethod.InputMethodManager;

import com.rennerel.chatgpt.activity.HomeActivity;

import prompt.ChatSuggestion;
import app.chat.ui.SuggestionAdapter;
import app.tasks.DelayedDismissTask;

public final class HomeSuggestionCallback implements SuggestionAdapter.SuggestionListener {
    public final HomeActivity activity;

    public HomeSuggestionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuggestionSelected(ChatSuggestion chatSuggestion) {
        HomeActivity homeActivity = this.activity;
        ((InputMethodManager) homeActivity.getSystemService("input_method")).hideSoftInputFromWindow(homeActivity.guideSearchEdit.getWindowToken(), 0);
        androidx.activity.e_2.n(homeActivity.guideSearchLayout, 3000.0F, 200L).withEndAction(new DelayedDismissTask(this, 8, chatSuggestion));
    }
}
