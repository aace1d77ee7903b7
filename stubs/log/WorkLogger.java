// Stand-in for WorkManager's Logger.get().debug, on android.util.Log.
package log;

import android.util.Log;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Logs whatever WorkManager's configured minimum level is.
        Log.d(tag, message);
    }
}
