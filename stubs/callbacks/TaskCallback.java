// Stand-in for a Play Core complete listener (the review request's own bookkeeping, mode 27) under the name
// callbacks.TaskCallback: it only notes that its task completed.
package callbacks;

public class TaskCallback implements tasks.OnCompleteListener {
    public final int mode;
    public final Object task;
    public volatile boolean completed;

    public TaskCallback(int mode, Object task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onComplete(tasks.Task task) {
        completed = true;
    }
}
