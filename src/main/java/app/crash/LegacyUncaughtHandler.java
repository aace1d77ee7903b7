/*
 * Coroutine exception handler that acts only on API levels 26 and 27. On those levels it looks up
 * Thread's uncaught-exception pre-handler by reflection and passes it the exception with the
 * current thread. The reflective getter is resolved once and cached in _preHandler.
 */
package app.crash;

import android.os.Build;

import coroutinecontext.ElementBase;
import coroutinecontext.ExecutionContext;
import coroutines.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class LegacyUncaughtHandler extends ElementBase implements ExceptionHandler {
  /**
   * Holding this means the getter has not been looked up yet. After the lookup it holds the
   * Method, or null when the lookup failed or the getter was not public and static. The field is
   * volatile, so the cached result is visible across threads.
   */
  private volatile Object _preHandler = this;

  public LegacyUncaughtHandler() {
    super(ExceptionHandler.Key.INSTANCE);
  }

  @Override
  public void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
    int buildVersion = Build.VERSION.SDK_INT;
    // Covers SDK 26 and 27 only; for example, SDK 28 skips all of this and the exception is not
    // forwarded.
    if (26 <= buildVersion && buildVersion < 28) {
      Method preHandler = null;
      if (_preHandler != this) {
        preHandler = (Method) _preHandler;
      } else {
        // Look the pre-handler getter up once; cache null when it is not public static.
        try {
          Method getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          preHandler = !Modifier.isPublic(getter.getModifiers())
              || !Modifier.isStatic(getter.getModifiers()) ? null : getter;
        } catch (Throwable t) {
          preHandler = null;
        }
        _preHandler = preHandler;
      }
      Object preHandlerObj = null;
      if (preHandler != null) {
        // Static invocation with a null receiver. Reflection errors propagate to the caller as the
        // declared exceptions.
        preHandlerObj = preHandler.invoke(null);

      }
      Thread.UncaughtExceptionHandler preHandlerObjException = null;
      // Forwards only when the returned object is an UncaughtExceptionHandler; a null result is
      // ignored.
      if (preHandlerObj instanceof Thread.UncaughtExceptionHandler){ preHandlerObjException = (Thread.UncaughtExceptionHandler) preHandlerObj; }
      if (preHandlerObjException != null) preHandlerObjException.uncaughtException(Thread.currentThread(), exception);
    }
  }
}
