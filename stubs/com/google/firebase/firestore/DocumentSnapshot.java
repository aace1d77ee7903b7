// Stand-in for com.google.firebase.firestore.DocumentSnapshot: a document's key and a copy of its fields as
// the in-memory Firestore held them (null data = no document).
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    public final DocumentKey key;
    /** The document's fields, or null when the document does not exist. */
    protected final HashMap<String, Object> data;

    public DocumentSnapshot(DocumentKey key, HashMap<String, Object> data) {
        this.key = key;
        this.data = data;
    }

    /** exists(): false when there is no document. */
    public boolean exists() {
        return data != null;
    }

    /** getData(): the fields (a fresh copy), or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : MemoryStore.copyMap(data);
    }

    /** get(field): field may be dot-separated. */
    public Object get(String field) {
        Object value = lookup(field);
        return value instanceof HashMap ? MemoryStore.copyMap((HashMap<String, Object>) value)
                : MemoryStore.copyValue(value);
    }

    /** contains(field): true when the field is present, even when it holds null. */
    public boolean contains(String field) {
        return lookup(field, true) != null;
    }

    private Object lookup(String field) {
        return lookup(field, false);
    }

    /** The field's value; with present, the parent map when the field is there (so a null value counts). */
    private Object lookup(String field, boolean present) {
        if (data == null) {
            return null;
        }
        Object current = data;
        List<String> segments = FieldPath.fromDotSeparated(field).segments;
        for (int i = 0; i < segments.size(); i++) {
            if (!(current instanceof Map) || (present && !((Map<?, ?>) current).containsKey(segments.get(i)))) {
                return null;
            }
            Object parent = current;
            current = ((Map<?, ?>) current).get(segments.get(i));
            if (present && current == null && i == segments.size() - 1) {
                return parent;
            }
        }
        return current;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + key + ", data=" + data + "}";
    }
}
