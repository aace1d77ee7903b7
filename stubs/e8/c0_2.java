// Stand-in for Guava's ImmutableList (an unmodifiable list copied from the given items) under its obfuscated name.
package e8;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class c0_2<E> extends AbstractList<E> {
    private final List<E> items;

    private c0_2(List<E> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> c0_2<E> a(E... items) {
        // Null items are accepted, while Guava's ImmutableList rejects them with
        // NullPointerException.
        return new c0_2<>(Arrays.asList(items.clone()));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
