/*
 * Wraps the private "mypref" preferences file with one editor created at construction. Reads fall
 * back to 0 or "" when a key is missing, and each write commits immediately.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PrefsStore(Context ctx) {
        prefs = ctx.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int readInt(String key) { return prefs.getInt(key, 0); }

    public String readString(String key) { return prefs.getString(key, ""); }

    public void writeInt(String key, int value) {
        editor.putInt(key, value);
        // commit persists the change synchronously before returning, so a read right after the
        // write sees the new value.
        editor.commit();
    }

    public void writeString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
