// Stand-in for Firestore's LocalDocumentsView over a DocumentCache (no overlays are kept).
package local;

import java.util.Set;

public class DocumentsView {
    public final DocumentCache cache;

    public DocumentsView(DocumentCache cache) {
        this.cache = cache;
    }

    /**
     * Does nothing in this stub; Firestore recomputes the overlays here.
     */
    public void recalculateOverlays(Object documents) {
    }

    public Object getDocuments(Set keys) {
        return cache.getAll(keys);
    }
}
