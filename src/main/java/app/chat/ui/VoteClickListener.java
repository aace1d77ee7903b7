package app.chat.ui;

import android.view.View;

import app.core.AppHelper;
import app.model.ChatMessage;

/**
 * Records a like or dislike on the message at position. Modes 0 and 1 act on the response thumbs
 * and hide the opposite one; mode 2 and any higher value act on the regenerate thumbs.
 */
public final class VoteClickListener implements View.OnClickListener {
    // 0 and 2: thumbs up, 1 and 3: thumbs down
    public final int mode;
    public final ChatAdapter2 fragment;
    public final ChatAdapter2.ChatViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.fragment.getClass();
                this.holder.responseThumbDown.setVisibility(View.GONE);
                // The list entry is replaced with a new ChatMessage rather than mutated. Eight
                // values are copied over and r carries the vote.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.t = this.fragment.messages.get(this.position).e();
                chatMessage.s = this.fragment.messages.get(this.position).f();
                chatMessage.n = this.fragment.messages.get(this.position).h();
                chatMessage.o = this.fragment.messages.get(this.position).l();
                chatMessage.p = this.fragment.messages.get(this.position).g();
                // "Like" and "DisLike" are exact strings, also passed to chatQueue.h, so the
                // spelling and case must stay consistent.
                chatMessage.r = "Like";
                chatMessage.m = this.fragment.messages.get(this.position).a();
                chatMessage.q = this.fragment.messages.get(this.position).b();
                this.fragment.messages.set(this.position, chatMessage);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Up");
                // This reads a() from the replacement object that was just stored at position.
                this.fragment.chatQueue.h(this.fragment.messages.get(this.position).a(), "Like");
                return;
            case 1:
                this.fragment.getClass();
                this.holder.responseThumbUp.setVisibility(View.GONE);
                ChatMessage chatMessage2 = new ChatMessage();
                chatMessage2.t = this.fragment.messages.get(this.position).e();
                chatMessage2.s = this.fragment.messages.get(this.position).f();
                chatMessage2.n = this.fragment.messages.get(this.position).h();
                chatMessage2.o = this.fragment.messages.get(this.position).l();
                chatMessage2.p = this.fragment.messages.get(this.position).g();
                chatMessage2.r = "DisLike";
                chatMessage2.m = this.fragment.messages.get(this.position).a();
                chatMessage2.q = this.fragment.messages.get(this.position).b();
                this.fragment.messages.set(this.position, chatMessage2);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Down");
                this.fragment.chatQueue.h(this.fragment.messages.get(this.position).a(), "DisLike");
                return;
            case 2:
                this.fragment.getClass();
                this.holder.regenerateThumbDown.setVisibility(View.GONE);
                ChatMessage chatMessage3 = new ChatMessage();
                chatMessage3.t = this.fragment.messages.get(this.position).e();
                chatMessage3.s = this.fragment.messages.get(this.position).f();
                chatMessage3.n = this.fragment.messages.get(this.position).h();
                chatMessage3.o = this.fragment.messages.get(this.position).l();
                chatMessage3.p = this.fragment.messages.get(this.position).g();
                chatMessage3.r = "Like";
                chatMessage3.m = this.fragment.messages.get(this.position).a();
                chatMessage3.q = this.fragment.messages.get(this.position).b();
                this.fragment.messages.set(this.position, chatMessage3);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Up");
                this.fragment.chatQueue.h(this.fragment.messages.get(this.position).a(), "Like");
                return;
            // Covers mode 3 and any other value.
            default:
                this.fragment.getClass();
                this.holder.regenerateThumbUp.setVisibility(View.GONE);
                ChatMessage chatMessage4 = new ChatMessage();
                chatMessage4.t = this.fragment.messages.get(this.position).e();
                chatMessage4.s = this.fragment.messages.get(this.position).f();
                chatMessage4.n = this.fragment.messages.get(this.position).h();
                chatMessage4.o = this.fragment.messages.get(this.position).l();
                chatMessage4.p = this.fragment.messages.get(this.position).g();
                chatMessage4.r = "DisLike";
                chatMessage4.m = this.fragment.messages.get(this.position).a();
                chatMessage4.q = this.fragment.messages.get(this.position).b();
                this.fragment.messages.set(this.position, chatMessage4);

                AppHelper.logAnalyticsEvent(this.fragment.activity, "Home_Thumbs_Down");
                this.fragment.chatQueue.h(this.fragment.messages.get(this.position).a(), "DisLike");
                return;
        }
    }

    /**
     * The first argument is the list position and the second is the mode.
     */
    public VoteClickListener(int i, int i2, ChatAdapter2.ChatViewHolder chatViewHolder, ChatAdapter2 chatAdapter2) {
        this.mode = i2;
        this.fragment = chatAdapter2;
        this.holder = chatViewHolder;
        this.position = i;
    }
}
