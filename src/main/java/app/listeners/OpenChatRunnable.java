/*
 * Runnable that opens ChatRoomActivity for a given chat id. Type 0 marks the launch as
 * "promptHistory" and any other value as "newConversation"; the chat room uses this "from" extra
 * to choose how sending behaves.
 */
package app.listeners;

import android.content.Intent;

import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class OpenChatRunnable implements Runnable {
    public final int type;
    public final HomeActivity activity;
    public final long chatId;

    public OpenChatRunnable(HomeActivity activity, long chatId, int type) {
        this.type = type;
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Intent intent = new Intent(activity, ChatRoomActivity.class);
                intent.putExtra("from", "promptHistory");
                // The chat id is passed as a long extra under the key "chatId".
                intent.putExtra("chatId", chatId);
                activity.startActivity(intent);
                break;
            default:
                Intent newChatIntent = new Intent(activity, ChatRoomActivity.class);
                newChatIntent.putExtra("from", "newConversation");
                newChatIntent.putExtra("chatId", chatId);
                activity.startActivity(newChatIntent);
                break;
        }
    }
}
