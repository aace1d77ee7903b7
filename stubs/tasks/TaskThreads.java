// Stand-in for gms TaskExecutors: main = TaskExecutors.MAIN_THREAD (posts to the main looper).
package tasks;

import java.util.concurrent.Executor;

public final class TaskThreads {
    public static final Executor main = com.google.android.gms.tasks.Task.MAIN_THREAD;
}
