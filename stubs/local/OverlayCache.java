// Stand-in for Firestore's DocumentOverlayCache, kept in memory (batch id -> overlays).
package local;

import android.util.SparseArray;

public class OverlayCache {
    public final SparseArray<Object> overlaysByBatch = new SparseArray<>();

    public void removeForBatch(int batchId) {
        overlaysByBatch.remove(batchId);
    }
}
