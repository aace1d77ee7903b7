package app.chat.ui;

import android.os.Handler;
import android.view.View;

import app.dispatch.AnimationEndAction;

import com.rennerel.chatgpt.Typewriter;

public final class ChatRoomResponseTypewriterListener implements Typewriter.Listener {
    public final ChatAdapter adapter;
    public final ChatAdapter.ChatViewHolder holder;
    public final int position;

    public ChatRoomResponseTypewriterListener(ChatAdapter adapter, ChatAdapter.ChatViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence typedText) {
        // While search is active, the room listener receives no typing updates.
        if (!adapter.isSearch) {
            adapter.listener.onInputUpdated(this.holder.c(), typedText, adapter.messages.get(this.position).getApiResponse());
        }
        // The buttons only appear once the full response text has been typed out.
        if (typedText.toString().isEmpty() || !typedText.toString().equals(adapter.messages.get(this.position).getApiResponse())) {
            // An empty text keeps both buttons hidden even when the stored response is empty.
            this.holder.thumbUpButton.setVisibility(View.GONE);
            this.holder.thumbDownButton.setVisibility(View.GONE);
            return;
        }
        this.holder.thumbUpButton.setVisibility(View.VISIBLE);
        this.holder.thumbDownButton.setVisibility(View.VISIBLE);
        // Once the text is complete, AnimationEndAction(13) runs 10000 ms (10 s) later on the
        // looper of the calling thread. Every update that matches the full text schedules another
        // run.
        new Handler().postDelayed(new AnimationEndAction(13), 10000);
    }
}
