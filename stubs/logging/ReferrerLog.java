// Stand-in for the install-referrer library's InstallReferrerCommons log helpers, on android.util.Log.
package logging;

import android.util.Log;

public final class ReferrerLog {
    public static void logVerbose(String message) {
        Log.v("InstallReferrerClient", message);
    }

    public static void logWarn(String message) {
        Log.w("InstallReferrerClient", message);
    }
}
