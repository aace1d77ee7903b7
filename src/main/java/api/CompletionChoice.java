/*
 * Gson target holding the generated text of one completion choice.
 */
package api;

/** One choice of a completions reply. */
public class CompletionChoice {
    public String text;
}
