/*
 * When a home-screen suggestion is chosen, hides the soft keyboard tied to the guide search field.
 * It then runs e_2.n on the guide search layout. When that animation ends, a DelayedDismissTask
 * with code 9, this listener and the chosen suggestion takes over, so the suggestion is handled
 * only after the animation.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ui.SuggestionAdapter;
import androidx.activity.e_2;
import app.tasks.DelayedDismissTask;
import com.rennerel.chatgpt.activity.HomeActivity;
import prompt.ChatSuggestion;

public final class HomeInputCollapseListener implements SuggestionAdapter.SuggestionListener {
    public final HomeActivity activity;

    public HomeInputCollapseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuggestionSelected(ChatSuggestion chatSuggestion) {
        HomeActivity activity = this.activity;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(activity.guideSearchEdit.getWindowToken(), 0);
        View suggestionLayout = activity.guideSearchLayout;
        e_2.n(suggestionLayout, 3000.0f, 200L).withEndAction(new DelayedDismissTask(this, 9, chatSuggestion));
    }
}
