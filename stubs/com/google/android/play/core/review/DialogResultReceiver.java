// Stand-in for Play In-App Review's result receiver of the review dialog: completes the flow's task when the
// dialog activity reports back.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DialogResultReceiver extends ResultReceiver {
    private final TaskCompletionSource source;

    public DialogResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
