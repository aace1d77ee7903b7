package model;

import java.util.Date;

import io.realm.RealmObject;

/**
 * One row of a chat-room conversation, kept in the local store. The field names are the ones the
 * callers copy by hand; the comments give what each one holds.
 */
public class ChatMessage2 extends RealmObject {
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

    public void setRole(String type) { this.type = type; }

    public String getMessage() { return message; }

    public String getText() { return message; }

    public String v() { return message; }

    public void setMessage(String message) { this.message = message; }

    public void setContent(String message) { this.message = message; }

    public Date getDate() { return date; }

    public Date getTime() { return date; }

    public void setDate(Date date) { this.date = date; }

    public void setCreatedAt(Date date) { this.date = date; }

    public void setTimestamp(Date date) { this.date = date; }

    public String getResponse() { return response; }

    public String getApiResponse() { return response; }

    public String t() { return response; }

    public void setResponse(String response) { this.response = response; }

    public String getImagePath() { return imagePath; }

    public String getApiPrompt() { return imagePath; }

    public String getRegeneratePrompt() { return imagePath; }

    public String d() { return imagePath; }

    /** Sets the prompt sent to the API (getPrompt() reads the user's typed prompt). */
    public void setPrompt(String prompt) { this.imagePath = prompt; }

    public void setImageUrl(String prompt) { this.imagePath = prompt; }

    public String getTitle() { return title; }

    public String getPrompt() { return title; }

    public String getUserPrompt() { return title; }

    public void setUserPrompt(String userPrompt) { this.title = userPrompt; }

    public String getChatId() { return chatId; }

    public String getQuestionKey() { return chatId; }

    public String getUserId() { return chatId; }

    public void setQuestionKey(String questionKey) { this.chatId = questionKey; }

    public void setAnswer(String questionKey) { this.chatId = questionKey; }

    public boolean getStatus() { return status; }

    public boolean isTyped() { return status; }

    public String getFeedback() { return feedback; }
}
