// Stand-in for Firestore's RemoteDocumentCache, kept in memory.
package local;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.firestore.model.DocumentKey;
import model.MutableDocument;
import model.SnapshotVersion;

public class DocumentCache {
    public final Map<DocumentKey, MutableDocument> documents = new HashMap<>();

    public MutableDocument get(DocumentKey key) {
        MutableDocument document = documents.get(key);
        return document != null ? document : new MutableDocument(key, new SnapshotVersion(0), 0);
    }

    public void add(MutableDocument document, SnapshotVersion readTime) {
        // The readTime argument is ignored in this stub, whereas Firestore's remote document cache
        // records each document's read time.
        documents.put(document.key, document);
    }

    public Map<DocumentKey, MutableDocument> getAll(Set keys) {
        Map<DocumentKey, MutableDocument> result = new HashMap<>();
        for (Object key : keys) {
            result.put((DocumentKey) key, get((DocumentKey) key));
        }
        return result;
    }
}
