/*
 * Plain data holder for a guide sub-category, which a stored PromptItem also links to as its
 * conversation. id is taken from ChatRepository.nextSuggestionId, the highest stored id plus one.
 * questions starts empty, so it can be iterated without a null check.
 */
package prompt;

import java.util.ArrayList;

/** A guide sub-category with its questions; the id is the local chat store's id. */
public class ChatSuggestion {
    public long id;
    public String subCategoryId;
    public String subCatName;
    public String prompt;
    public String eventName;
    public String categoryName;
    public boolean isPro;
    public ArrayList<Question> questions = new ArrayList<>();

    public String getSubCatName() { return subCatName; }

    public boolean isPro() { return isPro; }

    public String getPrompt() { return prompt; }

    public ArrayList<Question> getQuestions() { return questions; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
