// Stand-in for Firestore's Consumer<Cursor> row callback.
package local;

import android.database.Cursor;

public interface RowCallback {
    void accept(Cursor cursor);
}
