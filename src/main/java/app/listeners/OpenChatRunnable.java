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
                HomeActivity ctx = activity;
                Intent intent = new Intent(ctx, ChatRoomActivity.class);
                intent.putExtra("from", "promptHistory");
                intent.putExtra("chatId", chatId);
                ctx.startActivity(intent);
                break;
            default:
                HomeActivity h = activity;
                Intent i = new Intent(h, ChatRoomActivity.class);
                i.putExtra("from", "newConversation");
                i.putExtra("chatId", chatId);
                h.startActivity(i);
                break;
        }
    }
}
