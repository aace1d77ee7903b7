// Stand-in for Kotlin's CoroutineContext (marker).
package coroutinecontext;

public interface ExecutionContext {
}
