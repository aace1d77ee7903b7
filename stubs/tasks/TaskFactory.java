// Stand-in for gms Tasks.forException under another name (failed = Tasks.forException).
package tasks;

public final class TaskFactory {
    public static <T> com.google.android.gms.tasks.Task<T> failed(Exception e) {
        return Tasks.forException(e);
    }
}
