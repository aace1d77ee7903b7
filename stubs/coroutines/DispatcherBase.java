// Stand-in for kotlinx-coroutines' MainCoroutineDispatcher (an abstract dispatcher: runs a block on its thread).
package coroutines;

public abstract class DispatcherBase {
}
