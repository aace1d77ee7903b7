// Stand-in for Firestore's util Logger (level 1 = debug, 2 = warn) on android.util.Log.
package base;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String message) {
        if (level >= 2) {
            Log.w("Firestore", tag + ": " + message);
        } else {
            Log.d("Firestore", tag + ": " + message);
        }
    }
}
