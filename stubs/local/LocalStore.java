// Stand-in for Firestore's LocalStore (the parts the acknowledge and GC paths touch).
package local;

import android.util.SparseArray;

public class LocalStore {
    public static int counter;
    public final SparseArray<PremiumScreenState> targetsById = new SparseArray<>();
    public final MutationQueue mutationQueue = new MutationQueue();
    public final DocumentCache documentCache = new DocumentCache();
    public final OverlayCache overlays = new OverlayCache();
    public final DocumentsView documentsView = new DocumentsView(documentCache);
}
