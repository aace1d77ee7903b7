// Stand-in for com.google.firebase.firestore.DocumentReference under its obfuscated name:
// b(data, options) = set(data, options), c(value, field, more...) = update(field, value, more...),
// d(fieldPath, value, more...) = update(fieldPath, value, more...), get() = the document's snapshot (s8.f_2).
// Writes go to MemoryStore; each returns a task that has completed (failed for update() of a missing document).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import document.DocumentKey;
import s8.f_2;
import s8.s_2;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {
    public final DocumentKey key;

    a_2(FirebaseFirestore firestore, DocumentKey key) {
        this.key = key;
    }

    /** set(data, options) */
    public Task<Void> b(Object data, s_2 options) {
        Object stored = data instanceof Map ? data : MemoryStore.toStored(data, null);
        MemoryStore.set(key, (Map<String, Object>) stored, options.merge);
        return Tasks.forResult(null);
    }

    /** update(field, value, moreFieldsAndValues...) */
    public Task<Void> c(Object value, String field, Object... moreFieldsAndValues) {
        return update(s8.i_2.fromDotSeparated(field), value, moreFieldsAndValues);
    }

    /** update(fieldPath, value, moreFieldsAndValues...) */
    public Task<Void> d(s8.i_2 fieldPath, Object value, Object... moreFieldsAndValues) {
        return update(fieldPath, value, moreFieldsAndValues);
    }

    private Task<Void> update(s8.i_2 first, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of"
                    + " arguments that alternate between field names and values");
        }
        List<Object[]> pathValues = new ArrayList<>();
        pathValues.add(new Object[] {first, value});
        for (int i = 0; i < more.length; i += 2) {
            Object field = more[i];
            s8.i_2 path;
            if (field instanceof String) {
                path = s8.i_2.fromDotSeparated((String) field);
            } else if (field instanceof s8.i_2) {
                path = (s8.i_2) field;
            } else {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 3)
                        + " but got " + field + " in call to update.  The arguments to update should alternate"
                        + " between field names and values");
            }
            pathValues.add(new Object[] {path, more[i + 1]});
        }
        try {
            MemoryStore.update(key, pathValues);
            return Tasks.forResult(null);
        } catch (b_2 e) {
            return Tasks.forException(e);
        }
    }

    /** get(): the document's snapshot (its c is null when the document does not exist). */
    public Task<f_2> get() {
        return Tasks.forResult(MemoryStore.read(key));
    }
}
