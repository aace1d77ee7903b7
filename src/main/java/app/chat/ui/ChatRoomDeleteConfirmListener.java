package app.chat.ui;

import android.content.DialogInterface;


/**
 * Positive-button handler of the delete confirmation. Every action code, including default, makes
 * the same single call, so the code only needs to be distinct and has no effect on the outcome.
 */
public final class ChatRoomDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatAdapter adapter;
    public final int position;
    public final ChatAdapter.ChatViewHolder holder;

    public ChatRoomDeleteConfirmListener(int position, int action, ChatAdapter.ChatViewHolder holder, ChatAdapter adapter) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 1:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 2:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 3:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 4:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 5:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            case 6:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
            default:
                adapter.listener.deleteChatMessage(adapter.messages.get(position).getId(), holder.c());
                return;
        }
    }
}
