// Stand-in for com.google.firebase.firestore.CollectionReference: document(id), get() = the query over
// the collection's documents (a task whose result is a QuerySnapshot).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    public final FirebaseFirestore firestore;
    public final ResourcePath path;

    CollectionReference(FirebaseFirestore firestore, ResourcePath path) {
        if (path.length() % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd"
                    + " number of segments, but " + path.canonicalString() + " has " + path.length());
        }
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        FirebaseFirestore.checkPath(documentPath);
        List<String> segments = new ArrayList<>(path.segments);
        segments.addAll(ResourcePath.fromString(documentPath).segments);
        return new DocumentReference(firestore, new DocumentKey(new ResourcePath(segments)));
    }

    /** get(): every document of this collection, in id order. */
    public Task<QuerySnapshot> get() {
        // This completes at once from memory, whereas the SDK's get() waits for the backend and
        // falls back to the local cache when offline.
        return Tasks.forResult(MemoryStore.query(path));
    }
}
