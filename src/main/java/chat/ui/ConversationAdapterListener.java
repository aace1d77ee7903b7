/*
 * A CategoryAdapter listener that keeps its ConversationFragment, which SuggestionUseListener
 * later reaches through the fragment field.
 */
package chat.ui;

import app.chat.ui.CategoryAdapter;

public final class ConversationAdapterListener implements CategoryAdapter.CategoryListener {
    public final ConversationFragment fragment;

    public ConversationAdapterListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }
}
