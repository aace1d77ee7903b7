package app.chat.ui;

import android.os.Handler;

import app.dispatch.AnimationEndAction;
import app.listeners.ChatRoomActionListener;

import com.rennerel.chatgpt.Typewriter;

public final class TypewriterListener2 implements Typewriter.Listener {
    public final ChatAdapter adapter;
    public final ChatAdapter.ChatViewHolder holder;
    public final int position;

    public TypewriterListener2(ChatAdapter chatAdapter, ChatAdapter.ChatViewHolder chatViewHolder, int i) {
        this.adapter = chatAdapter;
        this.holder = chatViewHolder;
        this.position = i;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        ChatAdapter chatAdapter = this.adapter;
        // While search is active, the room listener receives no typing updates.
        if (!chatAdapter.isSearch) {
            ((ChatRoomActionListener) chatAdapter.listener).onInputUpdated(this.holder.getAdapterPosition(), charSequence, chatAdapter.messages.get(this.position).getApiResponse());
        }
        // The buttons only appear once the full response text has been typed out.
        if (charSequence.toString().isEmpty() || !charSequence.toString().equals(chatAdapter.messages.get(this.position).getApiResponse())) {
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
