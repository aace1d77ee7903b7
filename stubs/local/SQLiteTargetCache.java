// Stand-in for Firestore's SQLiteTargetCache (target count, metadata row, target removal).
package local;

public class SQLiteTargetCache {
    public final SQLitePersistence persistence;
    public long targetCount;

    public SQLiteTargetCache(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    public void removeTarget(int targetId) {
        // Only the targets row goes in this stub; Firestore also deletes the target's
        // target_documents rows.
        persistence.db.delete("targets", "target_id = ?", new String[]{String.valueOf(targetId)});
        targetCount--;
    }

    public void saveMetadata() {
        persistence.db.execSQL("UPDATE target_globals SET target_count = ?", new Object[]{targetCount});
    }
}
