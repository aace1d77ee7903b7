/*
 * Typing callback for a response row of the chat-room adapter, holding that row's adapter, holder
 * and position. Each step forwards the partial and full text to the adapter's listener while no
 * search is running. The thumbs-up and thumbs-down buttons stay hidden until the typed text equals
 * the stored response; then they are shown and AnimationEndAction(13) is scheduled.
 */
package app.chat.ui;

import android.os.Handler;

import app.dispatch.AnimationEndAction;

import com.rennerel.chatgpt.Typewriter;

public final class ChatRoomResponseTypewriterListener implements Typewriter.Listener {
    public final ChatAdapter chatAdapter;
    public final ChatAdapter.ChatViewHolder holder;
    public final int position;

    public ChatRoomResponseTypewriterListener(ChatAdapter chatAdapter, ChatAdapter.ChatViewHolder holder, int position) {
        this.chatAdapter = chatAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        // While search is active, the room listener receives no typing updates.
        if (!chatAdapter.isSearch) {
            // The position sent is the holder's live one, but the full text is read at the
            // captured position, so they can differ after rows move.
            chatAdapter.listener.onInputUpdated(this.holder.getAdapterPosition(), charSequence, chatAdapter.messages.get(this.position).getResponse());
        }
        // The buttons only appear once the full response text has been typed out.
        if (charSequence.toString().isEmpty() || !charSequence.toString().equals(chatAdapter.messages.get(this.position).getResponse())) {
            // Visibility 8 is GONE and 0 is VISIBLE. An empty text keeps both buttons hidden even
            // when the stored response is empty.
            this.holder.thumbUpButton.setVisibility(8);
            this.holder.thumbDownButton.setVisibility(8);
            return;
        }
        this.holder.thumbUpButton.setVisibility(0);
        this.holder.thumbDownButton.setVisibility(0);
        // Once the text is complete, AnimationEndAction(13) runs 10000 ms (10 s) later on the
        // looper of the calling thread. Every update that matches the full text schedules another
        // run.
        new Handler().postDelayed(new AnimationEndAction(13), 10000);
    }
}
