/*
 * Runnable posted by the onboarding, home and chat room screens. The mode set at construction
 * decides which view state run changes and how target is cast to reach the activity. Cases 24 and
 * 27 hide a slid-down card and reset its offset, 25 and 26 scroll a chat to its end, 28 resets a
 * panel's offset and 29 ends onboarding's check. A target of the wrong type for its mode throws
 * ClassCastException.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.OnBoardActivity;

/** The app's own runnables posted by several screens; {@code mode} picks the action. */
public class ScreenUpdateRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ScreenUpdateRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 29: {
                // Onboarding's static variant: the connection check is done, so Continue can pass.
                OnBoardActivity activity = (OnBoardActivity) target;
                // The flag is set before the views change, and the icons swap from the animation
                // to the check mark.
                activity.finished = true;
                activity.lottieView.setVisibility(View.GONE);
                activity.checkImage.setVisibility(View.VISIBLE);
                break;
            }
            case 24: {
                // Chat room: the chosen-guide card has stayed 5 s and slid down; it is hidden.
                ChatRoomActivity activity = ((PromptSelectListener) target).activity;
                activity.selectedGuideCardConversation.setVisibility(View.GONE);
                // The offset returns to 0 after hiding, so the card appears in place rather than
                // slid down the next time it is shown.
                activity.selectedGuideCardConversation.setTranslationY(0.0f);
                break;
            }
            case 25: {
                // Chat room: a row was bound or typed; the chat is scrolled to its end.
                ChatRoomActivity activity = ((ChatRoomActionListener) target).activity;
                // getBottom is the recycler view's bottom edge relative to its parent, and it is
                // used here as the scroll target y.
                activity.chatScrollView.smoothScrollTo(0, activity.chatRoomRecyclerView.getBottom());
                break;
            }
            case 26: {
                // Home: a row was bound; the chat is scrolled to its end.
                HomeActivity activity = ((HomeChatCallbacks) target).activity;
                activity.homeScroll.smoothScrollTo(0, activity.chatRecyclerView.getBottom());
                break;
            }
            case 27: {
                // Home: the chosen-guide card has stayed 5 s and slid down; it is hidden.
                HomeActivity activity = ((PromptClickListener) target).homeActivity;
                activity.selectedGuideCard.setVisibility(View.GONE);
                // Same reset as case 24: the card is hidden first, then moved back to 0 so it
                // reappears in place.
                activity.selectedGuideCard.setTranslationY(0.0f);
                break;
            }
            case 28: {
                // Home: the guide search panel has slid up; it settles in place.
                HomeActivity activity = ((HomeActionListener) target).activity;
                activity.guideSearchLayout.setTranslationY(0.0f);
                break;
            }
            default:
                break;
        }
    }
}
