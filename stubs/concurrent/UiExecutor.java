// Stand-in for firebase-common's UiExecutor: runs commands on the main looper.
package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum UiExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
