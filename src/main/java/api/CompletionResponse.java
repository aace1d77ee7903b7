/*
 * Gson target for a completions reply, with its choices and token usage.
 */
package api;

import java.util.ArrayList;

/** A completions reply. */
public class CompletionResponse {
    public ArrayList<CompletionChoice> choices;
    public Usage usage;
}
