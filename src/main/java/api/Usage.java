/*
 * Gson fills totalTokens from total_tokens, and it stays null when that key is absent.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Token usage of a reply. */
public class Usage {
    @SerializedName("total_tokens")
    public Integer totalTokens;
}
