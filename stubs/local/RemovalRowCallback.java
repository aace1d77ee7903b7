// Stand-in for Firestore's removal row lambdas: drops inactive targets, or collects orphaned document paths.
package local;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.ArrayList;

public final class RemovalRowCallback implements RowCallback {
    public final SQLiteTargetCache targetCache;
    public final SparseArray activeTargets;
    public final SQLiteLruDelegate delegate;
    public final ArrayList paths;
    public final int[] count;

    public RemovalRowCallback(SQLiteTargetCache targetCache, SparseArray activeTargets, int[] count, int kind) {
        this.targetCache = targetCache;
        this.activeTargets = activeTargets;
        this.delegate = null;
        this.paths = null;
        this.count = count;
    }

    public RemovalRowCallback(SQLiteLruDelegate delegate, int[] count, ArrayList paths, int kind) {
        this.targetCache = null;
        this.activeTargets = null;
        this.delegate = delegate;
        this.paths = paths;
        this.count = count;
    }

    @Override
    public void accept(Cursor cursor) {
        if (delegate != null) {
            // Unlike Firestore, which decodes the path and skips pinned keys, this stub collects
            // every row's raw path and deletes its target_documents rows.
            String path = cursor.getString(0);
            paths.add(path);
            delegate.persistence.db.delete("target_documents", "path = ?", new String[]{path});
            count[0]++;
            return;
        }
        int targetId = cursor.getInt(0);
        if (activeTargets.get(targetId) == null) {
            targetCache.removeTarget(targetId);
            count[0]++;
        }
    }
}
