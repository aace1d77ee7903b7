/*
 * Compares categories numerically by priority via BigDecimal of its text form, second against
 * first, so higher priorities come first unless wrapped in Collections.reverseOrder.
 */
package app.remoteconfig;

import model.Category;

import java.math.BigDecimal;
import java.util.Comparator;

/** Orders categories by descending priority. */
public final class CategoryPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Category category = (Category) second;
        return new BigDecimal(String.valueOf(category.priority)).compareTo(new BigDecimal(String.valueOf(((Category) first).priority)));
    }
}
