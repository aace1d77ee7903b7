/*
 * Holds the message of one chat choice, filled by Gson from the reply.
 */
package api;

import messages.ChatRequestMessage;

/** One choice of a chat-completions reply. */
public class ChatChoice {
    public ChatRequestMessage message;
}
