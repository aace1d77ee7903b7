// Stand-in for the Google Play services Task API (com.google.android.gms.tasks.Task) under this package's name;
// the one implementation is com.google.android.gms.tasks.Task, so a listener of one family can join a task of the other.
package tasks;

import java.util.concurrent.Executor;

public interface Task<TResult> {
    boolean isSuccessful();

    TResult getResult();

    Exception getException();

    Task<TResult> addOnCompleteListener(Object listener);

    Task<TResult> addOnFailureListener(Object listener);

    /** Runs the continuation (a tasks.Continuation or an o5.a_2) on the executor once this task completes. */
    <R> Task<R> continueWith(Executor executor, Object continuation);

    <R> Task<R> continueWith(Object continuation);
}
