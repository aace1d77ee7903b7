// Stand-in for Google Play services com.google.android.gms.tasks.Task: the one task implementation.
// Listeners run on the main looper (or the given executor) once the task completes, and a listener added to
// a completed task is posted at once.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Concrete here, with no cancellation and no isComplete, isCanceled or onSuccessTask; the Play
 * services Task is abstract and has all of these.
 */
public class Task<TResult> {

    private static final int COMPLETE = 0, FAILURE = 1, SUCCESS = 2;

    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Object[]> pending = new ArrayList<>();

    public Task() {
    }

    // ---- completion (used by TaskCompletionSource and Tasks) ----

    boolean trySetResult(TResult value) {
        return finish(value, null);
    }

    boolean trySetException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(TResult value, Exception e) {
        List<Object[]> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] entry : toRun) {
            schedule((Executor) entry[0], (Integer) entry[1], entry[2]);
        }
        return true;
    }

    // ---- state ----

    public boolean isSuccessful() {
        synchronized (lock) {
            // The library also requires the task not to be canceled; this stub has no canceled
            // state.
            return complete && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The library throws the top-level
                // com.google.android.gms.tasks.RuntimeExecutionException; this stub nests its own
                // class, so a catch of the library class does not match it.
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    // ---- listeners ----

    private Task<TResult> add(Executor executor, int kind, Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        synchronized (lock) {
            if (!complete) {
                pending.add(new Object[] {executor, kind, listener});
                return this;
            }
        }
        schedule(executor, kind, listener);
        return this;
    }

    private void schedule(Executor executor, final int kind, final Object listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(kind, listener);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(int kind, Object listener) {
        boolean success = isSuccessful();
        if (kind == COMPLETE) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            } else {
                ((OnCompleteListener<TResult>) listener).onComplete(this);
            }
        } else if (kind == FAILURE) {
            if (!success) {
                ((OnFailureListener) listener).onFailure(getException());
            }
        } else {
            if (success) {
                ((OnSuccessListener<? super TResult>) listener).onSuccess(getResult());
            }
        }
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return add(executor, COMPLETE, listener);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return add(TaskExecutors.MAIN_THREAD, COMPLETE, listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return add(TaskExecutors.MAIN_THREAD, FAILURE, listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return add(TaskExecutors.MAIN_THREAD, SUCCESS, listener);
    }

    // ---- continuations ----

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    public <R> Task<R> continueWith(Executor executor, final Continuation<TResult, R> continuation) {
        final Task<R> next = new Task<>();
        add(executor, COMPLETE, new Runnable() {
            @Override
            public void run() {
                try {
                    next.trySetResult(continuation.then(Task.this));
                } catch (RuntimeExecutionException e) {
                    next.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                } catch (Exception e) {
                    next.trySetException(e);
                }
            }
        });
        return next;
    }

    /** Result of getResult() on a failed task. */
    public static final class RuntimeExecutionException extends RuntimeException {
        public RuntimeExecutionException(Throwable cause) {
            super(cause);
        }
    }
}
