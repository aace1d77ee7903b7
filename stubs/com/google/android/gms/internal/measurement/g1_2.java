// Stand-in for the Analytics event-listener wrapper (zzdv) under its obfuscated name: wraps an
// OnEventListener (an analytics.EventListenerRegistrar.OnEventListener) registered with the measurement client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class g1_2 {
    public final Object listener;

    public g1_2(Object listener) {
        this.listener = listener;
    }

    /** Called for each logged event; the stand-in hands it on if the listener is a Callback. */
    public void onEvent(String name, Bundle params) {
        if (listener instanceof Callback) {
            ((Callback) listener).onEvent("app", name, params, System.currentTimeMillis());
        }
    }

    /** AppMeasurementSdk.OnEventListener's method, for listeners that implement it. */
    public interface Callback {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
