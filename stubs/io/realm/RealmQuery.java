// Stands in for io.realm.RealmQuery: filters a snapshot of one class's stored objects by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> items;

    RealmQuery(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    public final RealmQuery<E> equalTo(String field, Object value) {
        List<E> kept = new ArrayList<>();
        for (E item : items) {
            Object v = read(item, field);
            if (v instanceof Number && value instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) value).doubleValue() : Objects.equals(v, value)) {
                kept.add(item);
            }
        }
        return new RealmQuery<>(clazz, kept);
    }

    public final RealmResults<E> findAll() {
        // A snapshot that does not follow later store changes, unlike Realm's live results.
        RealmResults<E> results = new RealmResults<>();
        results.addAll(items);
        return results;
    }

    public final E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** The largest numeric value, or null when nothing is stored. */
    public final Number max(String field) {
        Number max = null;
        for (E item : items) {
            Object v = read(item, field);
            if (v instanceof Number && (max == null || ((Number) v).doubleValue() > max.doubleValue())) {
                max = (Number) v;
            }
        }
        return max;
    }

    static Object read(Object item, String field) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + field + " in " + item.getClass().getName());
    }
}
