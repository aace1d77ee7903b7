// Stand-in for gms Tasks OnCompleteListener under another name. Implementers take the task either as a
// Task or as a PendingTask; the task calls onComplete(PendingTask), which hands on to onComplete(Task)
// unless overridden.
package tasks;

public interface CompleteListener {
    default void onComplete(Task task) {
    }

    default void onComplete(PendingTask task) {
        onComplete((Task) task);
    }
}
