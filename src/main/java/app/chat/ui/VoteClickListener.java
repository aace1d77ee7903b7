package app.chat.ui;

import android.view.View;

import app.core.AppHelper;
import model.ChatMessage;

/**
 * Records a like or dislike on the message at position. Modes 0 and 1 act on the response thumbs
 * and hide the opposite one; mode 2 and any higher value act on the regenerate thumbs.
 */
public final class VoteClickListener implements View.OnClickListener {
    // 0 and 2: thumbs up, 1 and 3: thumbs down
    public final int mode;
    public final HomeChatAdapter fragment;
    public final HomeChatAdapter.ChatViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.fragment.getClass();
                this.holder.thumbDown.setVisibility(View.GONE);
                // The list entry is replaced with a new ChatMessage rather than mutated. Eight
                // values are copied over and r carries the vote.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.typed = this.fragment.messages.get(this.position).isTyped();
                chatMessage.date = this.fragment.messages.get(this.position).getDate();
                chatMessage.type = this.fragment.messages.get(this.position).getType();
                chatMessage.prompt = this.fragment.messages.get(this.position).getPrompt();
                chatMessage.response = this.fragment.messages.get(this.position).getResponse();
                // "Like" and "DisLike" are exact strings, also passed to messageRepository.h, so the
                // spelling and case must stay consistent.
                chatMessage.feedback = "Like";
                chatMessage.id = this.fragment.messages.get(this.position).getId();
                chatMessage.key = this.fragment.messages.get(this.position).getKey();
                this.fragment.messages.set(this.position, chatMessage);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Up");
                // This reads getId() from the replacement object that was just stored at position.
                this.fragment.messageRepository.h(this.fragment.messages.get(this.position).getId(), "Like");
                return;
            case 1:
                this.fragment.getClass();
                this.holder.thumbUp.setVisibility(View.GONE);
                ChatMessage chatMessage2 = new ChatMessage();
                chatMessage2.typed = this.fragment.messages.get(this.position).isTyped();
                chatMessage2.date = this.fragment.messages.get(this.position).getDate();
                chatMessage2.type = this.fragment.messages.get(this.position).getType();
                chatMessage2.prompt = this.fragment.messages.get(this.position).getPrompt();
                chatMessage2.response = this.fragment.messages.get(this.position).getResponse();
                chatMessage2.feedback = "DisLike";
                chatMessage2.id = this.fragment.messages.get(this.position).getId();
                chatMessage2.key = this.fragment.messages.get(this.position).getKey();
                this.fragment.messages.set(this.position, chatMessage2);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Down");
                this.fragment.messageRepository.h(this.fragment.messages.get(this.position).getId(), "DisLike");
                return;
            case 2:
                this.fragment.getClass();
                this.holder.regenerateThumbDown.setVisibility(View.GONE);
                ChatMessage chatMessage3 = new ChatMessage();
                chatMessage3.typed = this.fragment.messages.get(this.position).isTyped();
                chatMessage3.date = this.fragment.messages.get(this.position).getDate();
                chatMessage3.type = this.fragment.messages.get(this.position).getType();
                chatMessage3.prompt = this.fragment.messages.get(this.position).getPrompt();
                chatMessage3.response = this.fragment.messages.get(this.position).getResponse();
                chatMessage3.feedback = "Like";
                chatMessage3.id = this.fragment.messages.get(this.position).getId();
                chatMessage3.key = this.fragment.messages.get(this.position).getKey();
                this.fragment.messages.set(this.position, chatMessage3);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Up");
                this.fragment.messageRepository.h(this.fragment.messages.get(this.position).getId(), "Like");
                return;
            // Covers mode 3 and any other value.
            default:
                this.fragment.getClass();
                this.holder.regenerateThumbUp.setVisibility(View.GONE);
                ChatMessage chatMessage4 = new ChatMessage();
                chatMessage4.typed = this.fragment.messages.get(this.position).isTyped();
                chatMessage4.date = this.fragment.messages.get(this.position).getDate();
                chatMessage4.type = this.fragment.messages.get(this.position).getType();
                chatMessage4.prompt = this.fragment.messages.get(this.position).getPrompt();
                chatMessage4.response = this.fragment.messages.get(this.position).getResponse();
                chatMessage4.feedback = "DisLike";
                chatMessage4.id = this.fragment.messages.get(this.position).getId();
                chatMessage4.key = this.fragment.messages.get(this.position).getKey();
                this.fragment.messages.set(this.position, chatMessage4);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Down");
                this.fragment.messageRepository.h(this.fragment.messages.get(this.position).getId(), "DisLike");
                return;
        }
    }

    /**
     * The first argument is the list position and the second is the mode.
     */
    public VoteClickListener(int i, int i2, HomeChatAdapter.ChatViewHolder chatViewHolder, HomeChatAdapter chatAdapter2) {
        this.mode = i2;
        this.fragment = chatAdapter2;
        this.holder = chatViewHolder;
        this.position = i;
    }
}
