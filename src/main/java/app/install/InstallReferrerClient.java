/*
 * Keeps a binding to the install referrer service and tracks whether it can be used. The nested
 * connection receives the binding callbacks. On connect, it stores the service interface, sets
 * state to 2 and reports setup finished with code 0 to the listener; on disconnect, it clears the
 * interface and resets state to 0.
 */
package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import externalreferrer.IGetInstallReferrerService;

import logging.ReferrerLog;

import tasks.HomeRedirectTask;

public final  class InstallReferrerClient extends androidx.activity.result.c {
    public IGetInstallReferrerService referrerService;
    public final Context appContext;
    public int state = 0;
    public InstallReferrerConnection connection;

    public InstallReferrerClient(Context context) {
        // Keeps the application context rather than the one passed in, so the client does not hold
        // an Activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * Ready only when state is 2 and both the service interface and the connection are set; a
     * connect with a null binder still sets state 2 but leaves this false.
     */
    @Override
    public final boolean B() {
        if (state != 2 || referrerService == null || connection == null) {
            return false;
        }
        return true;
    }

    public final class InstallReferrerConnection implements ServiceConnection {
        public final ReferrerStateListener listener;

        public InstallReferrerConnection(HomeRedirectTask listener) {
            this.listener = listener;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            ReferrerLog.logVerbose("Install Referrer service connected.");
            int transactionCode = IGetInstallReferrerService.Stub.transactionCode;
            IGetInstallReferrerService boundService;
            if (service == null) {
                boundService = null;
            } else {
                // Within the same process, queryLocalInterface returns the implementation
                // directly; otherwise the binder is wrapped in a Proxy that forwards calls across
                // processes.
                IInterface localInterface = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                boundService = localInterface instanceof IGetInstallReferrerService ? (IGetInstallReferrerService) localInterface : new IGetInstallReferrerService.Stub.Proxy(service);
            }
            referrerService = boundService;
            state=2;
            ((HomeRedirectTask) listener).onSetupFinished(0);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            ReferrerLog.logWarn("Install Referrer service disconnected.");
            referrerService=null;
            state = 0;
            listener.getClass();
        }
    }
}
