// Stand-in for gms Tasks (static factory class com.google.android.gms.tasks.Tasks).
package com.google.android.gms.tasks;

public final class Tasks {
    /**
     * Only forResult and forException exist here; the library has more.
     */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.trySetResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.trySetException(e);
        return task;
    }
}
