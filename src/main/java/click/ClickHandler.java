/*
 * Click listener made by the chat room's guide picker; mode 4 hides the chosen-guide card of the
 * listener's activity, and every other mode does nothing.
 */
package click;

import android.view.View;

import app.listeners.PromptSelectListener;

/** Click listeners created by the chat room's guide picker; {@code mode} picks the action. */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final PromptSelectListener listener;

    public ClickHandler(int mode, PromptSelectListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4:
                // The close icon of the selected-guide card hides the card.
                listener.activity.selectedGuideCardConversation.clearAnimation();
                listener.activity.selectedGuideCardConversation.setVisibility(View.GONE);
                return;
            default:
                break;
        }
    }
}
