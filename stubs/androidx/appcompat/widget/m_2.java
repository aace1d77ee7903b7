// Stand-in for an R8-merged class under the name androidx.appcompat.widget.m_2 (not AppCompat):
// with one argument it is the Play In-App Review manager (field n = the review client, field o = a
// main-looper Handler for the review dialog's result); with (connector, completion source, 21) it is
// the completion listener that drops a finished request from the connector's pending set.
package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;

import playcore.ServiceConnector;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class m_2 implements OnCompleteListener {
    public final Object n;
    public final Object o;
    public final int p;

    public m_2(Object client) {
        this.n = client;
        this.o = new Handler(Looper.getMainLooper());
        this.p = -1;
    }

    public m_2(Object first, Object second, int kind) {
        this.n = first;
        this.o = second;
        this.p = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (p == 21 && n instanceof ServiceConnector) {
            ServiceConnector connector = (ServiceConnector) n;
            synchronized (connector.lock) {
                connector.pendingSources.remove(o);
            }
        }
    }
}
