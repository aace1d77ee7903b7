/*
 * Click listener holding a mode and a target. Only mode 6 acts: it reaches the home activity
 * through the PromptClickListener target and hides its chosen-guide card.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.HomeActivity;

/** Click listener of the home screen's chosen-guide card; {@code mode} picks the action. */
public final class GuideCardCloseListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public GuideCardCloseListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 6: {
                // Home: the close icon of the chosen-guide card hides the card.
                HomeActivity activity = ((PromptClickListener) target).homeActivity;
                // Clearing the animation first stops any slide still in progress before the card
                // is set to GONE.
                activity.selectedGuideCard.clearAnimation();
                activity.selectedGuideCard.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
