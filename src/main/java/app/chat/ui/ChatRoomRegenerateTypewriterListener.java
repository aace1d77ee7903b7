/*
 * Reacts to each step of the typing animation on a regenerated response row of the chat-room
 * adapter. Unless a search is running, each call forwards the partial text and the full response
 * to the adapter's listener. It then shows the like and dislike buttons only when the typed text
 * equals the full response, and hides them otherwise. Reaching the full text also schedules
 * AnimationEndAction(14) ten seconds later.
 */
package app.chat.ui;

import android.os.Handler;
import android.view.View;

import app.dispatch.AnimationEndAction;

import com.rennerel.chatgpt.Typewriter;

/**
 * Typing callback for one chat row. It keeps the owner, holder and position so that each typed
 * step can be compared with that row's full message text.
 */
public final class ChatRoomRegenerateTypewriterListener implements Typewriter.Listener {
    public final ChatAdapter owner;
    public final ChatAdapter.ChatViewHolder holder;
    public final int position;

    public ChatRoomRegenerateTypewriterListener(ChatAdapter owner, ChatAdapter.ChatViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence sequence) {
        // While a search is active the typed text is not forwarded to the listener. The button
        // visibility below is still updated.
        if (!owner.isSearch) {
            // The reported position is the holder's live one, while the full text is read at the
            // captured position, so the two can refer to different rows after rows move.
            owner.listener.onInputUpdated(holder.getAdapterPosition(), sequence, owner.messages.get(position).getResponse());
        }
        // The like and dislike buttons show only once the typed text equals the whole response. An
        // empty sequence never counts as complete, even when the message is empty.
        boolean complete = !sequence.toString().isEmpty() && sequence.toString().equals(owner.messages.get(position).getResponse());
        // Every update that equals the full text posts another delayed run, so repeated complete
        // updates schedule AnimationEndAction(14) more than once.
        if (complete) {
            holder.regenerateLikeButton.setVisibility(View.VISIBLE);
            holder.regenerateDislikeButton.setVisibility(View.VISIBLE);
            // The no-argument Handler uses the calling thread's looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(new AnimationEndAction(14), 10000);
        } else {
            holder.regenerateLikeButton.setVisibility(View.GONE);
            holder.regenerateDislikeButton.setVisibility(View.GONE);
        }
    }

}
