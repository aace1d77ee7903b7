// Stand-in for Firestore's target row lambda; the stand-in keeps a target's sequence number in column 0.
package local;

import android.database.Cursor;

public final class TargetRowCallback implements RowCallback {
    public final SequenceBufferCallback callback;

    public TargetRowCallback(SQLiteTargetCache targetCache, int kind, SequenceBufferCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Cursor cursor) {
        callback.accept(cursor.getLong(0));
    }
}
