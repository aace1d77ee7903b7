// Stand-in for Play Core's completion listener that drops a finished request's completion source from the
// connector's pending set.
package com.google.android.play.core.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PendingSourceRemover implements OnCompleteListener {
    private final ServiceConnector connector;
    private final Object source;

    public PendingSourceRemover(ServiceConnector connector, Object source) {
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
