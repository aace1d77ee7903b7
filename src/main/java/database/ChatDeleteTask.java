/*
 * A Realm transaction body that takes an id and a mode and then deletes or flags the matching
 * stored rows. The caller runs it inside a Realm transaction, so all changes from one call commit
 * or roll back together. Every mode queries by the id field, so an id that matches nothing changes
 * nothing.
 */
package database;

import io.realm.Realm;
import model.ChatMessage;
import model.ChatMessage2;
import model.PromptItem;

/**
 * Changes one stored object by id. Mode 0 deletes a conversation with its messages, 1 marks a
 * chat-room message typed, 2 marks a home message typed, 3 deletes a chat-room message, 4 deletes
 * a home message.
 */
public final class ChatDeleteTask implements Realm.Transaction {
    public final ChatRepository repository;
    public final long id;
    public final int mode;

    public ChatDeleteTask(ChatRepository repository, long id, int mode) {
        this.repository = repository;
        this.id = id;
        this.mode = mode;
    }

    @Override
    public void execute(Realm realm) {
        switch (mode) {
            case 0:
                // The conversation's messages are deleted first, while the chat row still exists
                // to iterate; deleting only the chat would leave its ChatMessage2 rows in the
                // store with no owner.
                for (PromptItem chat : realm.where(PromptItem.class).equalTo("id", id).findAll()) {
                    for (ChatMessage2 message : chat.messages) {
                        realm.delete(message);
                    }
                    realm.delete(chat);
                }
                return;
            case 1:
                for (ChatMessage2 message : realm.where(ChatMessage2.class).equalTo("id", id).findAll()) {
                    message.status = true;
                }
                return;
            case 2:
                for (ChatMessage message : realm.where(ChatMessage.class).equalTo("id", id).findAll()) {
                    message.typed = true;
                }
                return;
            case 3:
                for (ChatMessage2 message : realm.where(ChatMessage2.class).equalTo("id", id).findAll()) {
                    // Every conversation is scanned because a message has no link back to its
                    // owner; unlinking it before the delete removes it from each list that holds
                    // it.
                    for (PromptItem chat : realm.where(PromptItem.class).findAll()) {
                        chat.messages.remove(message);
                    }
                    realm.delete(message);
                }
                return;
            // Any mode other than 0 to 3, not only 4, falls through to deleting home messages.
            default:
                for (ChatMessage message : realm.where(ChatMessage.class).equalTo("id", id).findAll()) {
                    realm.delete(message);
                }
        }
    }
}
