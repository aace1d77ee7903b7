package app.chat.ui;

import android.content.DialogInterface;

import app.listeners.ChatRoomActionListener;

/**
 * Positive-button handler of the delete confirmation. Every action code, including default, makes
 * the same single call, so the code only needs to be distinct and has no effect on the outcome.
 */
public final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatAdapter adapter;
    public final int position;
    public final ChatAdapter.ChatViewHolder holder;

    public DeleteConfirmListener2(int i, int i2, ChatAdapter.ChatViewHolder chatViewHolder, ChatAdapter chatAdapter) {
        this.action = i2;
        this.adapter = chatAdapter;
        this.position = i;
        this.holder = chatViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        ChatAdapter.ChatViewHolder chatViewHolder = this.holder;
        int i3 = this.position;
        ChatAdapter chatAdapter = this.adapter;
        switch (i2) {
            case 0:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 1:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 2:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 3:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 4:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 5:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            case 6:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
            default:
                ((ChatRoomActionListener) chatAdapter.listener).deleteChatMessage(chatAdapter.messages.get(i3).getId(), chatViewHolder.getAdapterPosition());
                return;
        }
    }
}
