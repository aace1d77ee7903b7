/*
 * Shows the chat room's keyboard card while the watched view has focus and hides it (GONE, so it
 * frees its layout space) when focus leaves.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

public final class ChatFocusListener implements View.OnFocusChangeListener {
    public final ChatRoomActivity activity;

    public ChatFocusListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.activity.chatCardKeyboard.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
