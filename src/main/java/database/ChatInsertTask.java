/*
 * Copies one home message into the store when run inside a Realm transaction; the stored row keeps
 * whatever id the caller set on the message.
 */
package database;

import io.realm.Realm;
import model.ChatMessage;

/** Stores one home message. */
public final class ChatInsertTask implements Realm.Transaction {
    public final ChatMessage message;

    public ChatInsertTask(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(message);
    }
}
