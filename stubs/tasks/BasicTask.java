// Stand-in for the gms Task under another name (the one implementation is com.google.android.gms.tasks.Task).
// addListener(executor, l) is addOnCompleteListener(Executor, OnCompleteListener).
package tasks;

import java.util.concurrent.Executor;

public interface BasicTask<TResult> extends Task<TResult> {
    BasicTask<TResult> addListener(Executor executor, Object listener);

    @Override
    BasicTask<TResult> addOnCompleteListener(Object listener);

    @Override
    BasicTask<TResult> addOnFailureListener(Object listener);
}
