// Stand-in for a Firebase component built from the FirebaseApp and two qualified executors.
package services;

import java.util.concurrent.Executor;

public final class ExecutorComponent {
    public final Object app;
    public final Executor first;
    public final Executor second;

    public ExecutorComponent(Object app, Executor first, Executor second) {
        this.app = app;
        this.first = first;
        this.second = second;
    }
}
