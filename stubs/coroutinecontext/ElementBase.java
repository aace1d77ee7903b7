// Stand-in for Kotlin's AbstractCoroutineContextElement (an element under a key).
package coroutinecontext;

public abstract class ElementBase implements ExecutionContext {
    public final Object key;

    protected ElementBase(Object key) {
        this.key = key;
    }
}
