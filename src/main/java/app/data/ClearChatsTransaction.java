/*
 * Realm transaction that deletes every stored ChatMessage when it executes, keeping the repository
 * it was built with.
 */
package app.data;

import database.ChatRepository;
import io.realm.Realm;
import model.ChatMessage;

/** Deletes every home message. */
public final class ClearChatsTransaction implements Realm.Transaction {
    public final ChatRepository repository;

    public ClearChatsTransaction(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the transaction Realm opens for execute, so the whole deletion commits or
        // rolls back as one unit.
        realm.where(ChatMessage.class).findAll().deleteAllFromRealm();
    }
}
