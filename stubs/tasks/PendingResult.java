// Stand-in for the gms Task as a result type under another name (the one implementation is
// com.google.android.gms.tasks.Task).
package tasks;

public interface PendingResult<TResult> extends Task<TResult> {
}
