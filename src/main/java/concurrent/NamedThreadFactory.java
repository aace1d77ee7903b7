package concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps another ThreadFactory and optionally renames threads or sets their daemon flag.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;
  public final String nameFormat;
  public final AtomicLong threadCounter;
  public final Boolean daemon;

  public NamedThreadFactory(
      ThreadFactory paramThreadFactory, String paramString, AtomicLong paramAtomicLong, Boolean paramBoolean) {
    this.delegate = paramThreadFactory;
    this.nameFormat = paramString;
    this.threadCounter = paramAtomicLong;
    this.daemon = paramBoolean;
  }

  @Override
  public final Thread newThread(Runnable paramRunnable) {
    Thread localThread = this.delegate.newThread(paramRunnable);
    // A null nameFormat keeps the delegate's name and never touches the counter. Otherwise the
    // counter must be non-null, or requireNonNull throws.
    if (this.nameFormat != null) {
      String str = this.nameFormat;
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = Objects.requireNonNull(this.threadCounter).getAndIncrement();

      // For example, "worker-%d" with the counter at 3 gives "worker-3", and the next thread gets
      // 4. Locale.ROOT keeps the digits independent of the default locale.
      localThread.setName(String.format(Locale.ROOT, str, arrayOfObject));
    }
    // A null daemon leaves the delegate's setting unchanged.
    if (this.daemon != null) {
      localThread.setDaemon(this.daemon);
    }
    return localThread;
  }
}
