// Stand-in for Firestore's row lambda reading a sequence number from column 0.
package local;

import android.database.Cursor;

public final class SequenceRowCallback implements RowCallback {
    public final SequenceBufferCallback callback;

    public SequenceRowCallback(SequenceBufferCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void accept(Cursor cursor) {
        callback.accept(cursor.getLong(0));
    }
}
