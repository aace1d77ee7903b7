/*
 * Opens ChatRoomActivity for a stored chat as "promptHistory", with its chatId, starting from
 * whichever home-screen listener created this task. The kind number decides which listener type
 * the target is cast to before its activity is read. All three branches build the same intent and
 * differ only in where the Context comes from.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

public final class PromptHistoryOpener implements Runnable {
    /**
     * Kind 0 means the target is a HomeSuggestionCallback, 1 a HomeInputCollapseListener, and any
     * other value a HomeActionListener; a target of the wrong type throws ClassCastException in
     * run.
     */
    public final int kind;
    public final Object target;
    public final long chatId;

    public PromptHistoryOpener(int kind, long chatId, Object target) {
        this.kind = kind;
        this.target = target;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            HomeSuggestionCallback suggestionCallback = (HomeSuggestionCallback) this.target;
            Context context = suggestionCallback.activity;
            Intent intent = new Intent(context, ChatRoomActivity.class);
            // "promptHistory" makes the chat room use its guided-chat branches, and chatId is
            // stored as a long extra.
            intent.putExtra("from", "promptHistory");
            intent.putExtra("chatId", this.chatId);
            context.startActivity(intent);
        } else if (kind == 1) {
            HomeInputCollapseListener inputCollapseListener = (HomeInputCollapseListener) this.target;
            Context context = inputCollapseListener.activity;
            Intent intent = new Intent(context, ChatRoomActivity.class);
            intent.putExtra("from", "promptHistory");
            intent.putExtra("chatId", this.chatId);
            context.startActivity(intent);
        } else {
            HomeActionListener actionListener = (HomeActionListener) this.target;
            Context context = actionListener.activity;
            Intent intent = new Intent(context, ChatRoomActivity.class);
            intent.putExtra("from", "promptHistory");
            intent.putExtra("chatId", this.chatId);
            context.startActivity(intent);
        }
    }
}
