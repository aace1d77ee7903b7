/*
 * A Realm transaction body with two modes, chosen by which constructor is used. Given a list, it
 * appends every home message sorted by ascending id. Given a chat id and an output record, it
 * copies that conversation's fields into the record. The caller supplies and owns the output
 * objects and reads them after the transaction has run.
 */
package database;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmList;
import model.ChatMessage;
import model.PromptItem;

/** Reads every home message into a list, or one conversation with its messages into a record. */
public final class ChatSelectTask implements Realm.Transaction {
    public final ArrayList<ChatMessage> messages;
    public final long chatId;
    public final PromptItem out;

    public ChatSelectTask(ArrayList<ChatMessage> messages) {
        this.messages = messages;
        this.chatId = 0;
        this.out = null;
    }

    public ChatSelectTask(long chatId, PromptItem out) {
        this.messages = null;
        this.chatId = chatId;
        this.out = out;
    }

    @Override
    public void execute(Realm realm) {
        if (messages != null) {
            ArrayList<ChatMessage> all = realm.where(ChatMessage.class).findAll();
            // Sorted by ascending id, so stored ids 3, 1, 2 are appended as 1, 2, 3.
            all.sort((a, b) -> Long.compare(a.id, b.id));
            messages.addAll(all);
            return;
        }
        PromptItem chat = realm.where(PromptItem.class).equalTo("id", chatId).findFirst();
        // When no conversation has the id, out is left untouched, so the caller only has whatever
        // values it set beforehand.
        if (chat != null) {
            out.id = chat.id;
            out.title = chat.title;
            out.subtitle = chat.subtitle;
            out.conversation = chat.conversation;
            out.messages = new RealmList<>(chat.messages);
            out.hasResponse = chat.hasResponse;
        }
    }
}
