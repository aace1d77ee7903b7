// Stand-in for the Analytics measurement client (zzef / AppMeasurementSdk internals) under its obfuscated name:
// b(call) runs a measurement call (e1_2 = log an event, v0_2 = register a listener); a = log tag;
// e = the registered event listeners (Pair(listener, g1_2)); h = the measurement service (none here).
// Logged event names are kept in order for tests (FirebaseAnalytics.getLoggedEvents()).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class k1_2 {
    public final String a = "FA";
    public final List<Object> e = new ArrayList<>();
    /** The remote measurement service; null, so listener registration runs through b(). */
    public Service h;

    final List<String> events = new ArrayList<>();
    final List<Bundle> params = new ArrayList<>();

    public k1_2() {
    }

    public void b(Runnable call) {
        call.run();
    }

    synchronized void logEvent(String name, Bundle bundle) {
        events.add(name);
        params.add(bundle);
        for (Object entry : new ArrayList<>(e)) {
            Object wrapper = ((Pair<?, ?>) entry).second;
            ((g1_2) wrapper).onEvent(name, bundle);
        }
    }

    public synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }

    /** The measurement service interface (IAppMeasurementDynamiteService). */
    public interface Service {
        void registerOnMeasurementEventListener(g1_2 listener) throws RemoteException;
    }
}
