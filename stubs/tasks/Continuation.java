// Stand-in for gms Tasks Continuation. The task calls then(task); onResult is the same method under the
// name one caller uses.
package tasks;

public interface Continuation {
    default Object then(Task task) throws Exception {
        return onResult(task);
    }

    default Object onResult(Task task) throws Exception {
        throw new UnsupportedOperationException("Continuation without then()");
    }
}
