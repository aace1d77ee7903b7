// Stand-in for com.google.firebase.firestore.DocumentReference: set(data, options), update(field, value, more...),
// update(fieldPath, value, more...), get() = the document's snapshot.
// Writes go to MemoryStore; each returns a task that has completed (failed for update() of a missing document).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    public final DocumentKey key;

    DocumentReference(FirebaseFirestore firestore, DocumentKey key) {
        this.key = key;
    }

    /** set(data, options) */
    public Task<Void> set(Object data, SetOptions options) {
        Object stored = data instanceof Map ? data : MemoryStore.toStored(data, null);
        MemoryStore.set(key, (Map<String, Object>) stored, options.merge);
        // The task has already succeeded here, whereas the SDK's write task completes only when
        // the backend acknowledges the write, so offline it stays pending.
        return Tasks.forResult(null);
    }

    /** update(field, value, moreFieldsAndValues...) */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(FieldPath.fromDotSeparated(field), value, moreFieldsAndValues);
    }

    /** update(fieldPath, value, moreFieldsAndValues...) */
    public Task<Void> update(FieldPath first, Object value, Object... more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of"
                    + " arguments that alternate between field names and values");
        }
        List<Object[]> pathValues = new ArrayList<>();
        pathValues.add(new Object[] {first, value});
        for (int i = 0; i < more.length; i += 2) {
            Object field = more[i];
            FieldPath path;
            if (field instanceof String) {
                path = FieldPath.fromDotSeparated((String) field);
            } else if (field instanceof FieldPath) {
                path = (FieldPath) field;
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
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** get(): the document's snapshot (exists() is false when there is no document). */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(MemoryStore.read(key));
    }
}
