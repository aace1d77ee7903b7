// Stand-in for com.google.firebase.firestore.QuerySnapshot: the documents a query matched, in document-key order (snapshot.documents.keyIndex mirrors the SDK's ViewSnapshot/DocumentSet).
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    public final ViewSnapshot snapshot;

    public QuerySnapshot(List<? extends DocumentSnapshot> documents) {
        this.snapshot = new ViewSnapshot(new DocumentSet(documents));
    }

    /**
     * These are plain DocumentSnapshot objects, whereas the SDK yields QueryDocumentSnapshot,
     * whose getData() is never null.
     */
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(snapshot.documents.keyIndex.values());
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return getDocuments().iterator();
    }

    public static final class ViewSnapshot {
        public final DocumentSet documents;

        ViewSnapshot(DocumentSet documents) {
            this.documents = documents;
        }
    }

    public static final class DocumentSet {
        public final SortedMap<DocumentKey, DocumentSnapshot> keyIndex;

        DocumentSet(List<? extends DocumentSnapshot> documents) {
            TreeMap<DocumentKey, DocumentSnapshot> map = new TreeMap<>();
            for (DocumentSnapshot d : documents) {
                map.put(d.key, d);
            }
            this.keyIndex = Collections.unmodifiableSortedMap(map);
        }
    }
}
