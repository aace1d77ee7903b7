// Stand-in for datatransport's SQLiteEventStore: its payload encoding, its cursor helper and its function type.
package persistence;

import android.database.Cursor;

import transport.Encoding;

public final class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");

    public interface Function {
        Object apply(Object o);
    }

    // Applies fn to the cursor and always closes it.
    public static Object tryWithCursor(Cursor cursor, Function fn) {
        try {
            return fn.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
