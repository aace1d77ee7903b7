/*
 * Holds one role and content pair of a chat-completions exchange; the empty constructor lets an
 * instance be created first and have its fields filled afterwards.
 */
package messages;

/** One message of a chat-completions request or reply: {"role": ..., "content": ...}. */
public class ChatRequestMessage {
    public String role;
    public String content;

    public ChatRequestMessage() {
    }

    public ChatRequestMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }
}
