// Stand-in for gms Tasks TaskCompletionSource: field task is completed by setResult / setException.
package tasks;

public class TaskCompletionSource<TResult> {
    public final com.google.android.gms.tasks.Task<TResult> task = new com.google.android.gms.tasks.Task<>();

    public TaskCompletionSource() {
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public void setException(Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
