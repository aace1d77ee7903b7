/*
 * Handles the positive button of a delete confirmation for one chat row. On a click it reads the
 * id of the message at the stored position from the adapter's list. It passes that id, with the
 * holder's current adapter position, to the adapter's listener cast to ChatRoomActionListener,
 * which performs the deletion. The stored position picks the message, while the live adapter
 * position tells the listener which row to remove, so the two can differ if rows moved after the
 * dialog opened.
 */
package app.chat.ui;

import android.content.DialogInterface;

import app.listeners.ChatRoomActionListener;

/**
 * Positive-button handler of the delete confirmation. Every action code, including default, makes
 * the same single call, so the code only needs to be distinct and has no effect on the outcome.
 */
public final class ChatRoomDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatAdapter chatAdapter;
    public final int position;
    public final ChatAdapter.ChatViewHolder chatViewHolder;

    public ChatRoomDeleteConfirmListener(int position, int action, ChatAdapter.ChatViewHolder chatViewHolder, ChatAdapter chatAdapter) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.position = position;
        this.chatViewHolder = chatViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The message comes from the position captured when the dialog was built. If the list has
        // since shrunk below position + 1 entries, get throws IndexOutOfBoundsException.
        int i3 = this.position;
        // Every branch casts the adapter's listener to ChatRoomActionListener, and the cast throws
        // ClassCastException if the listener does not implement it.
        switch (action) {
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
