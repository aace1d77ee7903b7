// Stand-in for Play Core's service calls (zzat/zzi runnables) under the name playcore.ServiceRunnable:
// (target, source, next, mode). Without a bound Play Store service every call fails its source with
// ReviewUnavailableException.
package playcore;

import review.ReviewUnavailableException;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ServiceRunnable implements Runnable {
    public final TaskCompletionSource source;

    public ServiceRunnable(Object target, TaskCompletionSource source, Object next, int mode) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetException(new ReviewUnavailableException());
    }
}
