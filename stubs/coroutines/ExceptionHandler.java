// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler; handleException declares the reflective exceptions the
// first commit's implementation lets through.
package coroutines;

import java.lang.reflect.InvocationTargetException;

import coroutinecontext.ExecutionContext;

public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    final class Key {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
