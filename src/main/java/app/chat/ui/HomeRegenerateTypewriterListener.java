/*
 * Receives each step of a typewriter animation for a regenerated response. It passes the partial
 * text, together with the full stored response, to the adapter's listener, and toggles the row's
 * regenerate thumb buttons. Completion is detected by comparing each step's text with the stored
 * response, so the buttons show only on the final step.
 */
package app.chat.ui;

import android.os.Handler;
import android.view.View;

import com.rennerel.chatgpt.Typewriter;

import app.dispatch.AnimationEndAction;

/**
 * Typewriter listener for a regenerated response: forwards the typed text
 * unless a search is running, and shows the thumb buttons once the full text
 * has been typed.
 */
public final class HomeRegenerateTypewriterListener implements Typewriter.Listener {

    public final HomeChatAdapter adapter;
    public final HomeChatAdapter.ChatViewHolder viewHolder;
    /**
     * position indexes adapter.messages for the stored response on every step, so it must stay
     * valid for the whole animation.
     */
    public final int position;

    public HomeRegenerateTypewriterListener(HomeChatAdapter adapter, HomeChatAdapter.ChatViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        // While a search runs, the typed text is not forwarded, but the regenerate thumbs below
        // are still updated.
        if (!adapter.searching) {
            // The live adapter position is sent, while the stored response is looked up by the
            // captured position.
            adapter.listener.showResponse(viewHolder.getAdapterPosition(), s,
                    adapter.messages.get(position).getResponse());
        }
        // The regenerate thumbs appear only when the typed text exactly equals the stored message
        // text, and never for empty text. Every partial step hides them again.
        if (!s.toString().isEmpty()
                && s.toString().equals(adapter.messages.get(position).getResponse())) {
            viewHolder.regenerateThumbUp.setVisibility(View.VISIBLE);
            viewHolder.regenerateThumbDown.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one. A new delayed action is posted each time the full text matches.
            new Handler().postDelayed(new AnimationEndAction(12),
                    10000L);
        } else {
            viewHolder.regenerateThumbUp.setVisibility(View.GONE);
            viewHolder.regenerateThumbDown.setVisibility(View.GONE);
        }
    }
}
