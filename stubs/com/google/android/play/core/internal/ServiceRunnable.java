// Stand-in for Play Core's service calls (zzat/zzi runnables):
// (target, source, next, mode). Without a bound Play Store service every call fails its source with
// ReviewException(PLAY_STORE_NOT_FOUND).
package com.google.android.play.core.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.model.ReviewErrorCode;

public class ServiceRunnable implements Runnable {
    public final TaskCompletionSource source;

    public ServiceRunnable(Object target, TaskCompletionSource source, Object next, int mode) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetException(new ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND));
    }
}
