// Stand-in for Firestore's SQLitePersistence: runs the code's queries on an android.database.sqlite database.
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import s3.e_2;

import java.util.List;

public class SQLitePersistence {
    public final SQLiteDatabase db;
    public final SQLiteTargetCache targetCache;
    public final RemoteDocuments remoteDocuments;

    public SQLitePersistence(SQLiteDatabase db) {
        this.db = db;
        this.targetCache = new SQLiteTargetCache(this);
        this.remoteDocuments = new RemoteDocuments();
    }

    public Query query(String sql) {
        return new Query(sql);
    }

    public final class RemoteDocuments {
        public void removeAll(List paths) {
            for (Object path : paths) {
                db.delete("remote_documents", "path = ?", new String[]{String.valueOf(path)});
            }
        }
    }

    public final class Query {
        public final String sql;
        public String[] args = new String[0];

        Query(String sql) {
            this.sql = sql;
        }

        public void bind(Object... values) {
            args = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                args[i] = String.valueOf(values[i]);
            }
        }

        // Applies fn to the cursor on its first row; null when there is no row.
        public Object firstValue(e_2 fn) {
            try (Cursor cursor = db.rawQuery(sql, args)) {
                return cursor.moveToFirst() ? fn.apply(cursor) : null;
            }
        }

        // Hands every row to the callback and returns the number of rows.
        public int forEach(RowCallback callback) {
            int rows = 0;
            try (Cursor cursor = db.rawQuery(sql, args)) {
                while (cursor.moveToNext()) {
                    rows++;
                    callback.accept(cursor);
                }
            }
            return rows;
        }
    }
}
