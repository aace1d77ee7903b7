// Stand-in for com.google.firebase.firestore.DocumentSnapshot under its obfuscated name: c = the document
// (null when it does not exist), d() = getData(), a(field) = contains(field), b(field) = get(field).
// Same class as firestore.DocumentSnapshot, which it extends.
package s8;

import document.DocumentKey;
import firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;

public class f_2 extends DocumentSnapshot {
    /** The document (its stored fields), or null when there is none. */
    public final Object c;

    public f_2(DocumentKey key, HashMap<String, Object> data) {
        super(key, data);
        this.c = data;
    }

    public Map<String, Object> d() {
        return getData();
    }

    public boolean a(String field) {
        return contains(field);
    }

    public Object b(String field) {
        return get(field);
    }
}
