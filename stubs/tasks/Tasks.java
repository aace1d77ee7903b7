// Stand-in for gms Tasks (static factory class com.google.android.gms.tasks.Tasks).
package tasks;

public final class Tasks {
    public static <T> com.google.android.gms.tasks.Task<T> forResult(T result) {
        com.google.android.gms.tasks.Task<T> task = new com.google.android.gms.tasks.Task<>();
        task.trySetResult(result);
        return task;
    }

    public static <T> com.google.android.gms.tasks.Task<T> forException(Exception e) {
        com.google.android.gms.tasks.Task<T> task = new com.google.android.gms.tasks.Task<>();
        task.trySetException(e);
        return task;
    }
}
