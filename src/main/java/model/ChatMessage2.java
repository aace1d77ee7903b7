/*
 * Realm-persisted row of a chat-room conversation, held in a PromptItem's messages list. The
 * accessors getApiPrompt, getUserPrompt and getQuestionKey read and write the stored fields
 * imagePath, title and chatId, so code can reach the same value under either name. status is set
 * by ChatDeleteTask mode 1 and read through isTyped, and feedback is written by
 * ChatRepository.updateFeedback. The id comes from ChatRepository.nextId, which returns the
 * table's maximum plus one.
 */
package model;

import java.util.Date;

import io.realm.RealmObject;

/**
 * One row of a chat-room conversation, kept in the local store. The field names are the ones the
 * callers copy by hand; the comments give what each one holds.
 */
public class ChatMessage2 extends RealmObject {
    /**
     * Only unique when allocated through nextId; ChatDeleteTask and updateFeedback act on every
     * row carrying the id, so duplicate ids would be changed together.
     */
    public long id;
    /** time, defaultResponse, userPrompt, guideWait, apiResponse, regenerate, serverError, blocked */
    public String type;
    /** greeting, guide question, error or blocked text */
    public String message = "";
    public Date date;
    /** the answer the API gave (typed out on the row) */
    public String response;
    /** the prompt that was sent to the API */
    public String imagePath;
    /** the prompt the user typed (userPrompt rows) */
    public String title;
    /** the guide question key the row answers */
    public String chatId;
    /** true once the response has been typed out */
    public boolean status;
    /** "Like" or "DisLike" */
    public String feedback;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public Date getDate() { return date; }

    public void setDate(Date date) { this.date = date; }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }

    public String getApiPrompt() { return imagePath; }

    public void setApiPrompt(String apiPrompt) { this.imagePath = apiPrompt; }

    public String getUserPrompt() { return title; }

    public void setUserPrompt(String userPrompt) { this.title = userPrompt; }

    public String getQuestionKey() { return chatId; }

    public void setQuestionKey(String questionKey) { this.chatId = questionKey; }

    /**
     * Reads status, which starts false until the row is marked typed.
     */
    public boolean isTyped() { return status; }

    public String getFeedback() { return feedback; }
}
