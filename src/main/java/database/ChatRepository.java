/*
 * Wraps the default Realm to create, read and edit chat-room conversations and their messages, and
 * to record feedback on home messages. Ids come from reading the current maximum and adding one,
 * so a caller first asks for an id, then builds the object, then saves it. Each write opens its
 * own transaction on the one shared realm.
 */
package database;

import java.util.List;

import io.realm.Realm;
import model.ChatMessage;
import model.ChatMessage2;
import model.PromptItem;
import prompt.ChatSuggestion;

/** The local chat store: home messages, chat-room conversations and their messages. */
public class ChatRepository {
    public final Realm realm = Realm.getDefaultInstance();

    /**
     * Ids start at 1 on an empty table, where max returns null; otherwise the result is max + 1,
     * so a highest id of 41 gives 42.
     */
    private static long next(Number max) {
        return max == null ? 1 : max.longValue() + 1;
    }

    public long nextId() {
        return next(realm.where(ChatMessage2.class).max("id"));
    }

    public long nextChatId() {
        return next(realm.where(PromptItem.class).max("id"));
    }

    public long nextSuggestionId() {
        return next(realm.where(ChatSuggestion.class).max("id"));
    }

    /**
     * The conversation is linked to the chat before both are copied, so the stored chat points to
     * its guide.
     */
    public void saveChat(PromptItem chat, ChatSuggestion conversation) {
        realm.executeTransaction(r -> {
            chat.conversation = conversation;
            r.copyToRealm(conversation);
            r.copyToRealm(chat);
        });
    }

    public List<PromptItem> getChats() {
        return realm.where(PromptItem.class).findAll();
    }

    /**
     * Returns null when no conversation has that id.
     */
    public PromptItem findChat(long chatId) {
        return realm.where(PromptItem.class).equalTo("id", chatId).findFirst();
    }

    /**
     * The message is stored even when the conversation is missing; it is then simply not attached
     * to any list.
     */
    public void saveMessage(long chatId, ChatMessage2 message, boolean hasResponse) {
        realm.executeTransaction(r -> {
            PromptItem chat = findChat(chatId);
            r.copyToRealm(message);
            if (chat != null) {
                chat.messages.add(message);
                chat.hasResponse = hasResponse;
            }
        });
    }

    public void renameChat(long chatId, String title) {
        realm.executeTransaction(r -> {
            PromptItem chat = findChat(chatId);
            if (chat != null) {
                chat.title = title;
            }
        });
    }

    /**
     * Each message row is deleted before the list is cleared, leaving an empty conversation whose
     * title and guide are kept.
     */
    public void deleteMessages(long chatId) {
        realm.executeTransaction(r -> {
            PromptItem chat = findChat(chatId);
            if (chat != null) {
                for (ChatMessage2 message : chat.messages) {
                    r.delete(message);
                }
                chat.messages.clear();
                chat.hasResponse = false;
            }
        });
    }

    /**
     * Every row with that id gets the feedback; when none matches, nothing changes.
     */
    public void updateFeedback(long messageId, String feedback) {
        realm.executeTransaction(r -> {
            for (ChatMessage2 message : r.where(ChatMessage2.class).equalTo("id", messageId).findAll()) {
                message.feedback = feedback;
            }
        });
    }

    /** Records feedback on a home message. */
    public void updateHomeFeedback(long messageId, String feedback) {
        realm.executeTransaction(r -> {
            for (ChatMessage message : r.where(ChatMessage.class).equalTo("id", messageId).findAll()) {
                message.feedback = feedback;
            }
        });
    }
}
