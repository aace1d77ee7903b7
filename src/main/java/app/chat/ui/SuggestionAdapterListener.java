/*
 * Carries the SuggestionCategoryAdapter given at construction as a
 * SuggestionQuestionAdapter.SuggestionListener; it declares no methods.
 */
package app.chat.ui;

    public final class SuggestionAdapterListener implements SuggestionQuestionAdapter.SuggestionListener {
        public final SuggestionCategoryAdapter adapter;

        public SuggestionAdapterListener(SuggestionCategoryAdapter adapter) {
            this.adapter = adapter;
        }
    }
