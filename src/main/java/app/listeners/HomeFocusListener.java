/*
 * Gaining focus tags the home prompt's source as "Manual" and shows keyboardCard. Losing focus
 * only hides the card, so sourceTag keeps whatever value PromptClickListener or
 * SuggestionClickListener last set.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.HomeActivity;

public final class HomeFocusListener implements View.OnFocusChangeListener {
    public final HomeActivity homeActivity;

    public HomeFocusListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        HomeActivity homeActivity = this.homeActivity;
        if (hasFocus) {
            homeActivity.sourceTag = "Manual";
            homeActivity.keyboardCard.setVisibility(View.VISIBLE);
        }
        else{

            homeActivity.keyboardCard.setVisibility(View.GONE);
        }
    }
}
