// Stand-in for Kotlin's AbstractCoroutineContextElement (an element under a key).
package coroutinecontext;

public abstract class ElementBase implements ExecutionContext {
    /**
     * The key is ignored and not stored.
     */
    protected ElementBase(Object key) {
    }
}
