/*
 * Receives each step of a response's typewriter animation and passes the partial text, with the
 * full stored response, to the adapter's listener. It shows the ordinary thumb buttons once the
 * animation reaches the stored text. It mirrors the regenerate listener but drives thumbUp and
 * thumbDown and posts AnimationEndAction with 11 instead of 12.
 */
package app.chat.ui;

import android.os.Handler;
import android.view.View;

import com.rennerel.chatgpt.Typewriter;

import app.dispatch.AnimationEndAction;

/**
 * Typewriter listener for a response: forwards the typed text unless a search
 * is running, and shows the thumb buttons once the full text has been typed.
 */
public final class HomeResponseTypewriterListener implements Typewriter.Listener {

    public final HomeChatAdapter adapter;
    public final HomeChatAdapter.ChatViewHolder viewHolder;
    /**
     * position is captured at construction and read on every step to fetch the stored response.
     */
    public final int position;

    public HomeResponseTypewriterListener(HomeChatAdapter adapter, HomeChatAdapter.ChatViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        // While a search runs, the typed text is not forwarded, but the thumb buttons below are
        // still updated.
        if (!adapter.searching) {
            // Example: with stored text "Hi" typed as "H" then "Hi", both steps are forwarded; the
            // first hides the thumbs and the second shows them.
            adapter.listener.showResponse(viewHolder.getAdapterPosition(), s,
                    adapter.messages.get(position).getResponse());
        }
        // The thumbs appear only when the typed text exactly equals the stored message text, and
        // never for empty text. Every partial step hides them again.
        if (!s.toString().isEmpty()
                && s.toString().equals(adapter.messages.get(position).getResponse())) {
            viewHolder.thumbUp.setVisibility(View.VISIBLE);
            viewHolder.thumbDown.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one. A new delayed action is posted each time the full text matches.
            new Handler().postDelayed(new AnimationEndAction(11),
                    10000L);
        } else {
            viewHolder.thumbUp.setVisibility(View.GONE);
            viewHolder.thumbDown.setVisibility(View.GONE);
        }
    }
}
