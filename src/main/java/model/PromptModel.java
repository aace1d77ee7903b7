/*
 * Plain data holder; model, prompt and response start as empty strings rather than null, so an
 * entry missing those fields still reads as text.
 */
package model;

/** A cached prompt and its response from a newPrompts document of the Prompt collection. */
public class PromptModel {
    public String lastDocument;
    public String key;
    public String model = "";
    public String prompt = "";
    public String response = "";
    public double count;
}
