/*
 * Handles taps on the chat room's settings popup, where each menu entry is an icon-and-label pair
 * with its own action number. Every branch first dismisses the popup and logs an analytics event.
 * It then either switches the screen into search mode or asks the ChatRoomActivity to open its
 * rename, delete or restart dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

import app.core.AppHelper;

public final class ChatRoomMenuClickListener implements View.OnClickListener {
    public final ChatRoomActivity activity;
    public final int action;
    /**
     * The popup whose rows own this listener; every branch dismisses it before doing anything
     * else.
     */
    public final PopupWindow popup;

    public ChatRoomMenuClickListener(ChatRoomActivity activity, PopupWindow popup, int action) {
        this.action = action;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Search mode: the search bar is made visible at +1500 and the default bar slides to
            // -1500. Step 3 slides the search bar to x 0 and then hides the default bar. The
            // restart bar is hidden at once, and the bottom input and bottom sheet are moved and
            // then hidden by steps 4 and 5.
            case 0:
                ChatRoomActivity activity = this.activity;
                activity.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Search_tap");
                activity.searchTopConversationLayout.setVisibility(View.VISIBLE);
                activity.searchTopConversationLayout.setTranslationX(1500.0F);
                androidx.activity.e_2.m(activity.defaultTopLayout.animate().translationX(-1500.0F).setDuration(120L)).withStartAction(new ChatRoomDelayedAction(activity, 3));
                activity.restartConversationLayout.setVisibility(View.GONE);
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.chatBottomLayout, 300.0f, 120L)).withEndAction(new ChatRoomDelayedAction(activity, 4));
                androidx.activity.e_2.m(activity.bottomSheetDialog.animate().translationY(400.0f).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(activity, 5));
                return;
            case 1:
                ChatRoomActivity activity2 = this.activity;
                activity2.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity2, "Home_Nav_Chat_Search_tap");
                activity2.searchTopConversationLayout.setVisibility(View.VISIBLE);
                activity2.searchTopConversationLayout.setTranslationX(1500.0F);
                androidx.activity.e_2.m(activity2.defaultTopLayout.animate().translationX(-1500.0F).setDuration(120L)).withStartAction(new ChatRoomDelayedAction(activity2, 8));
                activity2.restartConversationLayout.setVisibility(View.GONE);
                // Differs from action 0 only in the value passed for the bottom layout, 700
                // instead of 300, and in using steps 8, 9 and 10, which behave like 3, 4 and 5.
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity2.chatBottomLayout, 700.0F, 120L)).withEndAction(new ChatRoomDelayedAction(activity2, 9));
                androidx.activity.e_2.m(activity2.bottomSheetDialog.animate().translationY(400.0F).setDuration(120L)).withEndAction(new ChatRoomDelayedAction(activity2, 10));
                return;
            case 2:
                // Rename, delete and restart each have two identical actions, one for the row's
                // label and one for its icon.
                ChatRoomActivity activity3 = this.activity;
                activity3.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity3, "Home_Nav_Chat_Rename_tap");
                activity3.renameConversationDialog();
                return;
            case 3:
                ChatRoomActivity activity4 = this.activity;
                activity4.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity4, "Home_Nav_Chat_Rename_tap");
                activity4.renameConversationDialog();
                return;
            case 4:
                ChatRoomActivity activity5 = this.activity;
                activity5.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity5, "Home_Nav_Chat_Delete_tap");
                activity5.deleteConversationDialog();
                return;
            case 5:
                ChatRoomActivity activity6 = this.activity;
                activity6.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity6, "Home_Nav_Chat_Delete_tap");
                activity6.deleteConversationDialog();
                return;
            case 6:
                ChatRoomActivity activity7 = this.activity;
                activity7.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity7, "Home_Nav_Chat_AskAgain_tap");
                activity7.restartConversationDialog();
                return;
            default:
                ChatRoomActivity activity8 = this.activity;
                activity8.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity8, "Home_Nav_Chat_AskAgain_tap");
                activity8.restartConversationDialog();
        }
    }
}
