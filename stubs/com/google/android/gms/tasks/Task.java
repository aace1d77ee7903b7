// Stand-in for Google Play services com.google.android.gms.tasks.Task: the ONE task implementation behind
// every task name the code uses (o5.i_2, tasks.Task/PendingTask/BasicTask/ResultTask/PendingResult).
// Listeners of either family are accepted; they run on the main looper (or the given executor) once the
// task completes, and a listener added to a completed task is posted at once.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import o5.d_2;
import o5.f_2;
import tasks.BasicTask;
import tasks.CompleteListener;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.OnFailureListener;
import tasks.PendingResult;
import tasks.PendingTask;
import tasks.ResultTask;

public class Task<TResult> implements o5.i_2<TResult>, PendingTask<TResult>, BasicTask<TResult>,
        ResultTask<TResult>, PendingResult<TResult> {

    /** The main-thread executor (TaskExecutors.MAIN_THREAD). */
    public static final Executor MAIN_THREAD = new Executor() {
        private Handler handler;

        @Override
        public void execute(Runnable command) {
            Handler h;
            synchronized (this) {
                // Looked up per call: each Robolectric test has its own main looper.
                if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                    handler = new Handler(Looper.getMainLooper());
                }
                h = handler;
            }
            h.post(command);
        }
    };

    private static final int COMPLETE = 0, FAILURE = 1, SUCCESS = 2;

    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Object[]> pending = new ArrayList<>();

    public Task() {
    }

    // ---- completion (used by TaskCompletionSource) ----

    public boolean trySetResult(TResult value) {
        return finish(value, null);
    }

    public boolean trySetException(Exception e) {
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

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public boolean p() {
        return isSuccessful();
    }

    @Override
    public TResult l() {
        return getResult();
    }

    @Override
    public Exception k() {
        return getException();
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

    private void deliver(int kind, Object listener) {
        boolean success = isSuccessful();
        if (kind == COMPLETE) {
            if (listener instanceof d_2) {
                ((d_2) listener).b(this);
            } else if (listener instanceof CompleteListener) {
                ((CompleteListener) listener).onComplete((PendingTask) this);
            } else if (listener instanceof tasks.OnCompleteListener) {
                ((tasks.OnCompleteListener) listener).onComplete((tasks.Task) this);
            } else if (listener instanceof OnCompleteListener) {
                ((OnCompleteListener) listener).onComplete(this);
            } else if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            } else {
                throw new IllegalArgumentException("Not a complete listener: " + listener.getClass());
            }
        } else if (kind == FAILURE) {
            if (success) {
                return;
            }
            Exception e = getException();
            if (listener instanceof o5.e_2) {
                ((o5.e_2) listener).n(e);
            } else if (listener instanceof OnFailureListener) {
                ((OnFailureListener) listener).onFailure(e);
            } else if (listener instanceof FailureListener) {
                ((FailureListener) listener).onFailure(e);
            } else {
                throw new IllegalArgumentException("Not a failure listener: " + listener.getClass());
            }
        } else {
            if (success) {
                ((f_2) listener).g(getResult());
            }
        }
    }

    private static boolean isCompleteListener(Object l) {
        return l instanceof d_2 || l instanceof CompleteListener || l instanceof tasks.OnCompleteListener
                || l instanceof OnCompleteListener;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, Object listener) {
        return add(executor, COMPLETE, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Object listener) {
        return add(MAIN_THREAD, COMPLETE, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Object listener) {
        return add(MAIN_THREAD, FAILURE, listener);
    }

    /** addOnSuccessListener: an o5.f_2 gets the result on success. */
    public Task<TResult> addOnSuccessListener(Object listener) {
        return add(MAIN_THREAD, SUCCESS, listener);
    }

    @Override
    public Task<TResult> b(Object listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<TResult> e(Object listener) {
        return addOnFailureListener(listener);
    }

    /** The code's name for addOnCompleteListener (a success-only listener is taken as such). */
    @Override
    public Task<TResult> addSuccessListener(Object listener) {
        if (!isCompleteListener(listener) && listener instanceof f_2) {
            return addOnSuccessListener(listener);
        }
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<TResult> addFailureListener(Object listener) {
        return addOnFailureListener(listener);
    }

    @Override
    public Task<TResult> addListener(Executor executor, Object listener) {
        return addOnCompleteListener(executor, listener);
    }

    // ---- continuations ----

    @Override
    public <R> Task<R> continueWith(Object continuation) {
        return continueWith(MAIN_THREAD, continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, final Object continuation) {
        final Task<R> next = new Task<>();
        add(executor, COMPLETE, new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    Object value;
                    if (continuation instanceof o5.a_2) {
                        value = ((o5.a_2) continuation).h(Task.this);
                    } else {
                        value = ((Continuation) continuation).then((tasks.Task) Task.this);
                    }
                    next.trySetResult((R) value);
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
