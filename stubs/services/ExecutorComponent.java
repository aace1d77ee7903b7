// Stand-in for a Firebase component built from the FirebaseApp and two qualified executors.
package services;

import java.util.concurrent.Executor;

public final class ExecutorComponent {
    public ExecutorComponent(Object app, Executor first, Executor second) {
    }
}
