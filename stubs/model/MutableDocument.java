// Stand-in for Firestore's model MutableDocument (key, version, state).
package model;

import com.google.firebase.firestore.model.DocumentKey;

public class MutableDocument {
    public DocumentKey key;
    public SnapshotVersion version;
    public Object state;

    public MutableDocument(DocumentKey key, SnapshotVersion version, Object state) {
        this.key = key;
        this.version = version;
        this.state = state;
    }
}
