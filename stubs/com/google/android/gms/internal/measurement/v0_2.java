// Stand-in for the Analytics "register event listener" measurement call under its obfuscated name:
// new v0_2(client, wrapper, kind) registers the wrapper with the client's service (the stand-in keeps it in the
// client's list, where the registrar already put it).
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public class v0_2 implements Runnable {
    public final k1_2 client;
    public final g1_2 wrapper;

    public v0_2(k1_2 client, g1_2 wrapper, int kind) {
        this.client = client;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(wrapper);
            } catch (RemoteException ignored) {
            }
        }
    }
}
