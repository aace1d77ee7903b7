/*
 * Gson target for a chat reply; choices stays null when the key is absent.
 */
package api;

import java.util.ArrayList;

/** A chat-completions reply. */
public class ChatCompletionResponse {
    public ArrayList<ChatChoice> choices;
}
