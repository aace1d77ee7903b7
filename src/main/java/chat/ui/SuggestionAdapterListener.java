package chat.ui;

import app.chat.ui.SuggestionAdapter2;

/**
 * Adds no behaviour of its own; SuggestionsFragment sets it as the adapter callback.
 */
public final class SuggestionAdapterListener implements SuggestionAdapter2.ItemListener {
}
