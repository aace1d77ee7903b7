package m6;

import android.view.View;

import app.listeners.PromptClickListener;
import com.rennerel.chatgpt.activity.HomeActivity;

/** The app's own click listeners kept under the name the code gives them; {@code mode} picks the action. */
public final class a_2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public a_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 6: {
                // Home: the close icon of the chosen-guide card hides the card.
                HomeActivity activity = ((PromptClickListener) target).homeActivity;
                activity.selectedGuideCard.clearAnimation();
                activity.selectedGuideCard.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
