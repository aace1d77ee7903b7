// Stand-in for gms Tasks TaskCompletionSource under another name (same class as tasks.TaskCompletionSource).
package tasks;

public class CompletionSource<TResult> extends TaskCompletionSource<TResult> {
    public CompletionSource() {
    }
}
