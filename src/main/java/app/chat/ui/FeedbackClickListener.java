/*
 * Records a like or dislike on one chat message when a feedback button is tapped. onClick picks a
 * button to hide and a feedback string ("Like" or "DisLike") from actionType. It then calls
 * updateFeedback on chatAdapter.messageRepository with the message id. Finally it swaps the entry
 * at position in chatAdapter.messages for a freshly built ChatMessage2 carrying the same data plus
 * the new feedback. The listener shares the adapter's message list with the adapter itself, so
 * whatever the adapter shows at that index is what gets replaced.
 */
package app.chat.ui;

import android.view.View;

import io.realm.RealmList;

import model.ChatMessage2;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Chooses both the button to hide and the feedback string: 0, 2 and 4 record "Like"; 1, 3 and
     * every other value record "DisLike".
     */
    public final int actionType;
    /**
     * Source of both the shared messages list and the messageRepository that persists the
     * feedback.
     */
    public final ChatAdapter chatAdapter;
    /**
     * Row whose thumb or regenerate buttons are hidden after a tap.
     */
    public final ChatAdapter.ChatViewHolder viewHolder;
    /**
     * Index into chatAdapter.messages fixed at construction; it is never refreshed, so later
     * inserts or removals shift which message it points at.
     */
    public final int position;

    public FeedbackClickListener(int position, int actionType, ChatAdapter.ChatViewHolder viewHolder, ChatAdapter chatAdapter) {
        this.actionType = actionType;
        this.chatAdapter = chatAdapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChatMessage2 newMessage;

        // Branches 0 and 2 behave identically, as do 1 and 3; only 4 and the default touch the
        // regenerate buttons.
        switch (actionType) {
            case 0: {
                // Hiding the opposite button leaves only the chosen one visible, so the user
                // cannot record both opinions on the same row.
                viewHolder.thumbDownButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                // The repository is written before the in-memory list, keyed by the id of the
                // message currently at position.
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "Like"
                );

                // A new object is built rather than editing the stored one; every field is read
                // back from the current entry so nothing but feedback changes.
                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                // Field pairs are not same-named: title takes getUserPrompt, chatId takes
                // getQuestionKey, status takes isTyped and imagePath takes getApiPrompt.
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                // position was captured when the listener was built and must still be a valid index
                // into messages.
                messages.set(position, newMessage);
                return;
            }

            case 1: {
                // Dislike path: the thumb-up button is hidden instead.
                viewHolder.thumbUpButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                messages.set(position, newMessage);
                return;
            }

            case 2: {
                // Same outcome as case 0.
                viewHolder.thumbDownButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "Like"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                messages.set(position, newMessage);
                return;
            }

            case 3: {
                // Same outcome as case 1.
                viewHolder.thumbUpButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                messages.set(position, newMessage);
                return;
            }

            case 4: {
                // Like on a regenerated answer hides the regenerate dislike button rather than a
                // thumb button.
                viewHolder.regenerateDislikeButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "Like"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "Like";
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                messages.set(position, newMessage);
                return;
            }

            default: {
                // Reached by 5 and by any other unlisted value, including negatives: hides the
                // regenerate like button and records "DisLike".
                viewHolder.regenerateLikeButton.setVisibility(View.GONE);

                RealmList<ChatMessage2> messages =
                        chatAdapter.messages;
                chatAdapter.messageRepository.updateFeedback(messages.get(position).getId(),
                        "DisLike"
                );

                newMessage = new ChatMessage2();
                newMessage.feedback = "DisLike";
                newMessage.title = messages.get(position).getUserPrompt();
                newMessage.date = messages.get(position).getDate();
                newMessage.id = messages.get(position).getId();
                newMessage.chatId = messages.get(position).getQuestionKey();
                newMessage.status =
                        messages.get(position).isTyped();
                newMessage.type = messages.get(position).getType();
                newMessage.response = messages.get(position).getResponse();
                newMessage.message = messages.get(position).getMessage();
                newMessage.imagePath = messages.get(position).getApiPrompt();

                // Replacing the element keeps the list length unchanged, so the adapter's indices
                // for other rows stay valid.
                messages.set(position, newMessage);
                return;
            }
        }
    }
}
