/*
 * Wraps another ThreadFactory and adjusts each thread it creates: it names the thread from
 * nameFormat and a shared counter, and sets its daemon flag. A null nameFormat or daemon leaves
 * the delegate's setting in place.
 */
package concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;
  public final String nameFormat;
  public final AtomicLong threadCounter;
  public final Boolean daemon;

  public NamedThreadFactory(
      ThreadFactory delegate, String nameFormat, AtomicLong threadCounter, Boolean daemon) {
    this.delegate = delegate;
    this.nameFormat = nameFormat;
    this.threadCounter = threadCounter;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = this.delegate.newThread(runnable);
    if (this.nameFormat != null) {
      Object[] formatArgs = new Object[1];
      // getAndIncrement gives each thread a distinct number even under concurrent calls, so
      // "worker-%d" starting at 0 yields worker-0 and then worker-1. The counter must be non-null
      // whenever a format is set.
      formatArgs[0] = Objects.requireNonNull(this.threadCounter).getAndIncrement();

      thread.setName(String.format(Locale.ROOT, this.nameFormat, formatArgs));
    }
    if (this.daemon != null) {
      thread.setDaemon(this.daemon);
    }
    return thread;
  }
}
