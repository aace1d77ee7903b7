/*
 * A SuggestionCategoryAdapter item listener with no members, set by SuggestionsFragment as
 * adapter.callback.
 */
package chat.ui;

import app.chat.ui.SuggestionCategoryAdapter;

public final class SuggestionAdapterListener implements SuggestionCategoryAdapter.ItemListener {
}
