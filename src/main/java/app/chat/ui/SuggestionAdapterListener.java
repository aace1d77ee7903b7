package app.chat.ui;

    /**
     * Chip click callback that keeps a reference to the suggestion adapter that created it.
     */
    public final class SuggestionAdapterListener implements SuggestionQuestionAdapter.SuggestionListener {
        public final SuggestionAdapter2 adapter;

        public SuggestionAdapterListener(SuggestionAdapter2 adapter) {
            this.adapter = adapter;
        }
    }
