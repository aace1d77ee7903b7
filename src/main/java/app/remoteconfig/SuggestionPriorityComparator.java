package app.remoteconfig;

import model.Suggestion;

import java.util.Comparator;

/** Orders suggestions by the text form of their priority. */
public final class SuggestionPriorityComparator implements Comparator {
    /**
     * Compares the decimal text rather than the number, so priorities 10 and 9 order as "10"
     * before "9".
     */
    @Override
    public final int compare(Object first, Object second) {
        Suggestion suggestion = (Suggestion) first;
        return String.valueOf(suggestion.priority).compareTo(String.valueOf(((Suggestion) second).priority));
    }
}
