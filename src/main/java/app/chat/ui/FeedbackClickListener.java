package app.chat.ui;

import android.view.View;

import io.realm.RealmList;

import model.ChatMessage2;

/**
 * Records a Like or DisLike for the message at position. It saves the value through
 * messageRepository.updateFeedback, hides the opposite button, and replaces the list entry with a
 * copy carrying the new feedback. actionType 0 and 2 give Like and hide thumbDownButton. 1 and 3
 * give DisLike and hide thumbUpButton. 4 gives Like and hides regenerateDislikeButton. Any other
 * value gives DisLike and hides regenerateLikeButton.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final int actionType;
    public final ChatAdapter adapter;
    public final ChatAdapter.ChatViewHolder holder;
    public final int position;

    public FeedbackClickListener(int position, int actionType, ChatAdapter.ChatViewHolder holder, ChatAdapter adapter) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChatMessage2 newMessage;
        final int i = actionType;

        final int i2 = position;
        final ChatAdapter.ChatViewHolder viewHolder = holder;
        final ChatAdapter chatAdapter = adapter;

        switch (i) {
            case 0: {
                // Only the opposite button is hidden. The tapped button stays visible, so a second
                // tap runs the same branch again.
                viewHolder.thumbDownButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                // The stored feedback is written before the list entry is replaced. Each field
                // below is read from the list after this call.
                chatAdapter.messageRepository.updateFeedback(messages.get(i2).getId(),
                        "Like"
                );

                // The copy carries only the fields listed here. A field added to ChatMessage2 must
                // be copied in all six branches, or the replacing entry will lack it.
                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                newMessage.title = messages.get(i2).getTitle();
                newMessage.date = messages.get(i2).getDate();
                newMessage.id = messages.get(i2).getId();
                newMessage.chatId = messages.get(i2).getChatId();
                newMessage.status =
                        messages.get(i2).getStatus();
                newMessage.type = messages.get(i2).getType();
                newMessage.response = messages.get(i2).getResponse();
                newMessage.message = messages.get(i2).getMessage();
                newMessage.imagePath = messages.get(i2).getImagePath();

                // i2 was captured when the listener was built and must still be a valid index into
                // messages.
                messages.set(i2, newMessage);
                return;
            }

            case 1: {
                viewHolder.thumbUpButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages2 =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages2.get(i2).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages2.get(i2).getTitle();
                newMessage.date = messages2.get(i2).getDate();
                newMessage.id = messages2.get(i2).getId();
                newMessage.chatId = messages2.get(i2).getChatId();
                newMessage.status =
                        messages2.get(i2).getStatus();
                newMessage.type = messages2.get(i2).getType();
                newMessage.response = messages2.get(i2).getResponse();
                newMessage.message = messages2.get(i2).getMessage();
                newMessage.imagePath = messages2.get(i2).getImagePath();

                messages2.set(i2, newMessage);
                return;
            }

            // Same effect as case 0; the two codes differ only at the call sites.
            case 2: {
                viewHolder.thumbDownButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages3 =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages3.get(i2).getId(),
                        "Like"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                newMessage.title = messages3.get(i2).getTitle();
                newMessage.date = messages3.get(i2).getDate();
                newMessage.id = messages3.get(i2).getId();
                newMessage.chatId = messages3.get(i2).getChatId();
                newMessage.status =
                        messages3.get(i2).getStatus();
                newMessage.type = messages3.get(i2).getType();
                newMessage.response = messages3.get(i2).getResponse();
                newMessage.message = messages3.get(i2).getMessage();
                newMessage.imagePath = messages3.get(i2).getImagePath();

                messages3.set(i2, newMessage);
                return;
            }

            // Same effect as case 1.
            case 3: {
                viewHolder.thumbUpButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages4 =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages4.get(i2).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages4.get(i2).getTitle();
                newMessage.date = messages4.get(i2).getDate();
                newMessage.id = messages4.get(i2).getId();
                newMessage.chatId = messages4.get(i2).getChatId();
                newMessage.status =
                        messages4.get(i2).getStatus();
                newMessage.type = messages4.get(i2).getType();
                newMessage.response = messages4.get(i2).getResponse();
                newMessage.message = messages4.get(i2).getMessage();
                newMessage.imagePath = messages4.get(i2).getImagePath();

                messages4.set(i2, newMessage);
                return;
            }

            case 4: {
                viewHolder.regenerateDislikeButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages5 =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages5.get(i2).getId(),
                        "Like"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                newMessage.title = messages5.get(i2).getTitle();
                newMessage.date = messages5.get(i2).getDate();
                newMessage.id = messages5.get(i2).getId();
                newMessage.chatId = messages5.get(i2).getChatId();
                newMessage.status =
                        messages5.get(i2).getStatus();
                newMessage.type = messages5.get(i2).getType();
                newMessage.response = messages5.get(i2).getResponse();
                newMessage.message = messages5.get(i2).getMessage();
                newMessage.imagePath = messages5.get(i2).getImagePath();

                messages5.set(i2, newMessage);
                return;
            }

            // Catches 5 and any other unmatched actionType, so an unexpected code records DisLike.
            default: {
                viewHolder.regenerateLikeButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages6 =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages6.get(i2).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages6.get(i2).getTitle();
                newMessage.date = messages6.get(i2).getDate();
                newMessage.id = messages6.get(i2).getId();
                newMessage.chatId = messages6.get(i2).getChatId();
                newMessage.status =
                        messages6.get(i2).getStatus();
                newMessage.type = messages6.get(i2).getType();
                newMessage.response = messages6.get(i2).getResponse();
                newMessage.message = messages6.get(i2).getMessage();
                newMessage.imagePath = messages6.get(i2).getImagePath();

                messages6.set(i2, newMessage);
                return;
            }
        }
    }
}
