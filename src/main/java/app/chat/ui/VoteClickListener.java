/*
 * Records a thumbs-up or thumbs-down vote on one chat message when its button is tapped. Each
 * branch hides the opposite button in the view holder and replaces the entry at position in
 * adapter.messages with a fresh ChatMessage carrying the vote. It then logs an analytics event and
 * stores the vote through adapter.messageRepository.updateHomeFeedback using the message id. Modes
 * 0 and 1 act on the normal thumb views; mode 2 and every other value act on the regenerate thumb
 * views.
 */
package app.chat.ui;

import android.view.View;

import app.core.AppHelper;
import model.ChatMessage;

public final class VoteClickListener implements View.OnClickListener {
    // 0 and 2: thumbs up, 1 and 3: thumbs down
    public final int mode;
    /**
     * Supplies the messages list, the activity used for analytics and the messageRepository that
     * stores the vote.
     */
    public final HomeChatAdapter adapter;
    /**
     * Its thumb views are the ones hidden by each branch.
     */
    public final HomeChatAdapter.ChatViewHolder holder;
    /**
     * Index into adapter.messages that is read many times and then written with set, so it must
     * still refer to the voted message when the tap happens.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        // Any mode other than 0, 1 or 2 falls to the default branch and records a regenerate
        // thumbs-down.
        switch (this.mode) {
            case 0:
                // Hiding the opposite button leaves only the chosen one visible; the tapped button
                // itself is not changed here.
                this.holder.thumbDown.setVisibility(View.GONE);
                // The list entry is replaced with a new ChatMessage rather than mutated. Seven
                // values are copied over and feedback carries the vote.
                ChatMessage liked = new ChatMessage();
                // Every getter reads the current entry at position, so all copies must happen
                // before set replaces it; moving set earlier would copy from the half-filled
                // replacement.
                liked.typed = this.adapter.messages.get(this.position).isTyped();
                liked.date = this.adapter.messages.get(this.position).getDate();
                liked.type = this.adapter.messages.get(this.position).getType();
                liked.prompt = this.adapter.messages.get(this.position).getPrompt();
                liked.response = this.adapter.messages.get(this.position).getResponse();
                // "Like" and "DisLike" are exact strings, also passed to updateHomeFeedback, so the
                // spelling and case must stay consistent.
                liked.feedback = "Like";
                liked.id = this.adapter.messages.get(this.position).getId();
                liked.key = this.adapter.messages.get(this.position).getKey();
                this.adapter.messages.set(this.position, liked);

                AppHelper.logAnalyticsEvent(this.adapter.activity, "Home_Thumbs_Up");
                // This reads getId() from the replacement object that was just stored at position.
                this.adapter.messageRepository.updateHomeFeedback(this.adapter.messages.get(this.position).getId(), "Like");
                return;
            case 1:
                // Mirror of case 0: it hides thumb up, stores DisLike and logs Home_Thumbs_Down.
                this.holder.thumbUp.setVisibility(View.GONE);
                ChatMessage disliked = new ChatMessage();
                disliked.typed = this.adapter.messages.get(this.position).isTyped();
                disliked.date = this.adapter.messages.get(this.position).getDate();
                disliked.type = this.adapter.messages.get(this.position).getType();
                disliked.prompt = this.adapter.messages.get(this.position).getPrompt();
                disliked.response = this.adapter.messages.get(this.position).getResponse();
                disliked.feedback = "DisLike";
                disliked.id = this.adapter.messages.get(this.position).getId();
                disliked.key = this.adapter.messages.get(this.position).getKey();
                this.adapter.messages.set(this.position, disliked);

                AppHelper.logAnalyticsEvent(this.adapter.activity, "Home_Thumbs_Down");
                this.adapter.messageRepository.updateHomeFeedback(this.adapter.messages.get(this.position).getId(), "DisLike");
                return;
            case 2:
                // Regenerate votes log the same event names as normal votes, so the analytics
                // events do not tell the two apart.
                this.holder.regenerateThumbDown.setVisibility(View.GONE);
                ChatMessage regenerateLiked = new ChatMessage();
                regenerateLiked.typed = this.adapter.messages.get(this.position).isTyped();
                regenerateLiked.date = this.adapter.messages.get(this.position).getDate();
                regenerateLiked.type = this.adapter.messages.get(this.position).getType();
                regenerateLiked.prompt = this.adapter.messages.get(this.position).getPrompt();
                regenerateLiked.response = this.adapter.messages.get(this.position).getResponse();
                regenerateLiked.feedback = "Like";
                regenerateLiked.id = this.adapter.messages.get(this.position).getId();
                regenerateLiked.key = this.adapter.messages.get(this.position).getKey();
                this.adapter.messages.set(this.position, regenerateLiked);

                AppHelper.logAnalyticsEvent(this.adapter.activity, "Home_Thumbs_Up");
                this.adapter.messageRepository.updateHomeFeedback(this.adapter.messages.get(this.position).getId(), "Like");
                return;
            default:
                // Mirrors case 2 for thumbs down: it hides regenerateThumbUp and stores DisLike.
                this.holder.regenerateThumbUp.setVisibility(View.GONE);
                ChatMessage regenerateDisliked = new ChatMessage();
                regenerateDisliked.typed = this.adapter.messages.get(this.position).isTyped();
                regenerateDisliked.date = this.adapter.messages.get(this.position).getDate();
                regenerateDisliked.type = this.adapter.messages.get(this.position).getType();
                regenerateDisliked.prompt = this.adapter.messages.get(this.position).getPrompt();
                regenerateDisliked.response = this.adapter.messages.get(this.position).getResponse();
                regenerateDisliked.feedback = "DisLike";
                regenerateDisliked.id = this.adapter.messages.get(this.position).getId();
                regenerateDisliked.key = this.adapter.messages.get(this.position).getKey();
                this.adapter.messages.set(this.position, regenerateDisliked);

                AppHelper.logAnalyticsEvent(this.adapter.activity, "Home_Thumbs_Down");
                this.adapter.messageRepository.updateHomeFeedback(this.adapter.messages.get(this.position).getId(), "DisLike");
                return;
        }
    }

    /**
     * Argument order matches MenuLongClickListener: position, mode, holder, adapter.
     */
    public VoteClickListener(int position, int mode, HomeChatAdapter.ChatViewHolder holder, HomeChatAdapter adapter) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
