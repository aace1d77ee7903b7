// Stand-in for the gms Task under another name (the one implementation is com.google.android.gms.tasks.Task).
// addSuccessListener is the code's name for addOnCompleteListener, addFailureListener for addOnFailureListener.
package tasks;

public interface PendingTask<TResult> extends Task<TResult> {
    @Override
    PendingTask<TResult> addOnCompleteListener(Object listener);

    @Override
    PendingTask<TResult> addOnFailureListener(Object listener);

    PendingTask<TResult> addSuccessListener(Object listener);

    PendingTask<TResult> addFailureListener(Object listener);
}
