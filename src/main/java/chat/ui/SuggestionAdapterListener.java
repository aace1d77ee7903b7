package chat.ui;

import adapters.SuggestionListAdapter;

/**
 * Adds no behaviour of its own; SuggestionsFragment sets it as the adapter callback.
 */
public final class SuggestionAdapterListener implements SuggestionListAdapter.ItemListener {
}
