/*
 * Realm-persisted chat-room conversation that owns an ordered list of ChatMessage2 rows;
 * ChatRepository.saveMessage appends to messages and sets hasResponse, and deleteMessages empties
 * the list and clears hasResponse.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;
import prompt.ChatSuggestion;

/** A chat-room conversation: its title, the guide it follows and its messages. */
public class PromptItem extends RealmObject {
    public long id;
    public String title;
    public String subtitle;
    public ChatSuggestion conversation;
    /**
     * Starts empty; ChatDeleteTask mode 0 deletes these rows together with the conversation.
     */
    public RealmList<ChatMessage2> messages = new RealmList<>();
    public boolean hasResponse;

    public long getId() { return id; }

    public String getTitle() { return title; }

    public RealmList<ChatMessage2> getMessages() { return messages; }

    public void setHasResponse(boolean hasResponse) { this.hasResponse = hasResponse; }
}
