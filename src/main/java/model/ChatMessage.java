/*
 * Realm-persisted row of the home chat; Realm stores the public fields and the accessors only
 * expose them. typed starts false and becomes true through ChatDeleteTask mode 2, and feedback is
 * written by ChatRepository.updateHomeFeedback. There is no id setter, so whoever creates a row
 * assigns id directly before storing it.
 */
package model;

import java.util.Date;

import io.realm.RealmObject;

/** One row of the home chat, kept in the local store. */
public class ChatMessage extends RealmObject {
    public long id;
    public String type;
    public String prompt;
    public String response;
    public Date date;
    public String key;
    public boolean typed;
    public String feedback;

    public long getId() { return id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getPrompt() { return prompt; }

    public void setPrompt(String prompt) { this.prompt = prompt; }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }

    public Date getDate() { return date; }

    public void setDate(Date date) { this.date = date; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public boolean isTyped() { return typed; }

    public String getFeedback() { return feedback; }
}
