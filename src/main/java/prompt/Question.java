/*
 * Key and text of one guide question; the key is the value a ChatMessage2 stores as its question
 * key.
 */
package prompt;

/** One question of a guide sub-category. */
public class Question {
    public String key;
    public String question;

    public String getKey() { return key; }

    public String getQuestion() { return question; }
}
