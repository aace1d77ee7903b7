// Stand-in for gms Tasks SuccessContinuation.
package tasks;

public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
