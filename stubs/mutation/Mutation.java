// Stand-in for Firestore's Mutation: applying an acknowledged write sets the document's version from the result.
package mutation;

import com.google.firebase.firestore.model.DocumentKey;
import model.MutableDocument;

public class Mutation {
    public final DocumentKey key;

    public Mutation(DocumentKey key) {
        this.key = key;
    }

    public void applyToRemoteDocument(MutableDocument document, MutationResult result) {
        // Only the version is set; Firestore also applies the write's data.
        document.version = result.version;
    }
}
