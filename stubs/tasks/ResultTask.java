// Stand-in for the gms Task under another name (the one implementation is com.google.android.gms.tasks.Task).
// addSuccessListener is the code's name for addOnCompleteListener, addFailureListener for addOnFailureListener.
package tasks;

public interface ResultTask<TResult> extends Task<TResult> {
    ResultTask<TResult> addSuccessListener(Object listener);

    ResultTask<TResult> addFailureListener(Object listener);
}
