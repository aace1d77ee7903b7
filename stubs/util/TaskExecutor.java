// Stand-in for FCM's small task executors (FcmExecutors) built on a JDK thread pool; the int names the pool's purpose.
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /**
     * Ignores the kind, and all instances share one cached pool, so tasks may run concurrently,
     * unlike FCM's single-thread executors.
     */
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        POOL.execute(command);
    }
}
