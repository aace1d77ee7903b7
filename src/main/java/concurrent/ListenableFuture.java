/*
 * Extends Future with addListener, which takes a Runnable and an Executor.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
  public void addListener(Runnable paramRunnable, Executor paramExecutor);
}
