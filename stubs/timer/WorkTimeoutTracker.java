// Stand-in for WorkManager's WorkTimer: one delayed runnable per work id; when it fires it tells the work's listener.
package timer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import log.WorkLogger;
import model.WorkId;

public class WorkTimeoutTracker {
    public static final String TAG = "WorkTimer";
    public final Object lock = new Object();
    public final Map timers = new HashMap();
    public final Map listeners = new HashMap();
    /**
     * Has no startTimer, unlike WorkManager's WorkTimer: the timers and listeners maps must be
     * filled directly, and nothing is ever posted to the scheduler's handler.
     */
    public final Scheduler scheduler = new Scheduler(new Handler(Looper.getMainLooper()));

    public void stopTimer(WorkId id) {
        synchronized (lock) {
            if (timers.remove(id) != null) {
                WorkLogger.get().debug(TAG, "Stopping timer for " + id);
                listeners.remove(id);
            }
        }
    }

    public interface TimeLimitListener {
        void onTimeLimitExceeded(WorkId id);
    }

    public static final class Scheduler {
        public final Object handler;

        public Scheduler(Object handler) {
            this.handler = handler;
        }
    }

    public static final class TimeoutRunnable implements Runnable {
        public final WorkTimeoutTracker tracker;
        public final WorkId id;

        public TimeoutRunnable(WorkTimeoutTracker tracker, WorkId id) {
            this.tracker = tracker;
            this.id = id;
        }

        @Override
        public void run() {
            synchronized (tracker.lock) {
                if (tracker.timers.remove(id) != null) {
                    Object listener = tracker.listeners.remove(id);
                    if (listener instanceof TimeLimitListener) {
                        ((TimeLimitListener) listener).onTimeLimitExceeded(id);
                    }
                } else {
                    WorkLogger.get().debug("WrkTimerRunnable", "Timer with " + id + " is already marked as complete.");
                }
            }
        }
    }
}
