/*
 * Drives in-conversation search from a query box. Each edit pushes the text into the ChatAdapter's
 * isSearch and query fields, empties its positionList and calls notifyDataSetChanged, so every row
 * is rebound against the new query. Non-empty text reveals searchToPositionLayout. Empty text
 * hides it, resets the adapter to non-search mode and hides the soft keyboard.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ui.ChatAdapter;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

public final class ChatInputWatcher implements TextWatcher {
    public final ChatRoomActivity activity;

    public ChatInputWatcher(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ChatRoomActivity activity = this.activity;
        String query = "";

        if (charSequence != null && charSequence.length() > 0) {
            ChatAdapter chatAdapter = activity.chatAdapter;
            String text = charSequence.toString();
            if (text != null) {
                if (!text.isEmpty()) {
                    chatAdapter.isSearch = true;
                    query = text;
                } else {
                    chatAdapter.isSearch = false;
                }
            } else {
                chatAdapter.isSearch = false;
            }
            chatAdapter.query = query;
            // positionList is emptied before the rebind so entries from the previous query do not
            // carry over into the new query's results.
            chatAdapter.positionList.clear();
            chatAdapter.notifyDataSetChanged();

            activity.searchToPositionLayout.setVisibility(View.VISIBLE);
        } else {
            activity.searchToPositionLayout.setVisibility(View.GONE);

            ChatAdapter chatAdapter = activity.chatAdapter;
            chatAdapter.isSearch = false;
            chatAdapter.query = "";
            chatAdapter.positionList.clear();
            chatAdapter.notifyDataSetChanged();

            // The window token comes from searchConversation, so that view must be attached to a
            // window for the keyboard hide to take effect.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchConversation.getWindowToken(), 0);
        }
    }
}
