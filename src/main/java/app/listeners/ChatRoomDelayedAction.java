/*
 * Runs one follow-up step of the chat room's top-bar and bottom-area animations on a
 * ChatRoomActivity, with the action number choosing the step. Steps 0, 2, 3 and 8 start a 120 ms
 * slide to translationX 0 and chain a further step of this same class (1, 6, 12 and 11), which
 * hides the bar that slid away. The other steps only hide a single view. Step 7 shows the
 * activity's server error, unless the activity is finishing.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

// Animation steps of the chat room; the action picks which step runs.
public final class ChatRoomDelayedAction implements Runnable {
    public final ChatRoomActivity activity;
    public final int action;

    public ChatRoomDelayedAction(ChatRoomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                androidx.activity.e_2.m(this.activity.defaultTopLayout.animate().translationX(0.0F).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(this.activity, 1));
                return;
            case 1:
                this.activity.searchTopConversationLayout.setVisibility(View.GONE);
                return;
            case 2:
                androidx.activity.e_2.m(this.activity.defaultTopLayout.animate().translationX(0.0F).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(this.activity, 6));
                return;
            case 3:
                // Step 12 has no case of its own and falls to default, which hides
                // defaultTopLayout just as step 11 does.
                androidx.activity.e_2.m(this.activity.searchTopConversationLayout.animate().translationX(0.0F).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(this.activity, 12));
                return;
            case 4:
                // Steps 4 and 9 do the same thing, as do steps 5 and 10; the menu listener uses
                // one set for each of its two search actions.
                this.activity.chatBottomLayout.setVisibility(View.GONE);
                return;
            case 5:
                this.activity.bottomSheetDialog.setVisibility(View.GONE);
                return;
            case 6:
                this.activity.searchTopConversationLayout.setVisibility(View.GONE);
                return;
            case 7:
                ChatRoomActivity chatRoomActivity = this.activity;
                if (!chatRoomActivity.isFinishing()) {
                    chatRoomActivity.showServerError();
                }
                return;
            case 8:
                androidx.activity.e_2.m(this.activity.searchTopConversationLayout.animate().translationX(0.0F).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(this.activity, 11));
                return;
            case 9:
                this.activity.chatBottomLayout.setVisibility(View.GONE);
                return;
            case 10:
                this.activity.bottomSheetDialog.setVisibility(View.GONE);
                return;
            case 11:
                this.activity.defaultTopLayout.setVisibility(View.GONE);
                return;
            default:
                this.activity.defaultTopLayout.setVisibility(View.GONE);
        }
    }
}
