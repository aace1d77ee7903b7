/*
 * Handles the cancel or decline buttons of chat-room dialogs. Each instance is built with an
 * action code that picks which dialog it serves. A click dismisses that dialog and logs a matching
 * analytics event through AppHelper.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

public final class ChatRoomDialogClickListener implements View.OnClickListener  {
    public final int action;
    public final ChatRoomActivity activity;
    public final Dialog dialog;

    public ChatRoomDialogClickListener(ChatRoomActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Dialog dialog = this.dialog;
        ChatRoomActivity activity = this.activity;
        // Action 0 logs the delete cancel and 1 logs the ask-again refusal. Any other value,
        // including a negative one, falls through to the rename-cancel event. Only case 1 logs the
        // event before dismissing.
        switch (action) {
            case 0:
                dialog.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Delete_Cancel");
                break;
            case 1:
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_AskAgain_No");
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Rename_Cancel");
                break;
        }
    }
}
