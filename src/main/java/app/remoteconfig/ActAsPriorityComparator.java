/*
 * Compares act-as entries by priority, turning each into a BigDecimal through String.valueOf and
 * comparing second against first, so higher priorities sort earlier.
 */
package app.remoteconfig;

import model.ActAs;

import java.math.BigDecimal;
import java.util.Comparator;

/** Orders act-as entries by descending priority. */
public final class ActAsPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ActAs actAs = (ActAs) second;
        return new BigDecimal(String.valueOf(actAs.priority)).compareTo(new BigDecimal(String.valueOf(((ActAs) first).priority)));
    }
}
