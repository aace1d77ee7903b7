// Stand-in for the Analytics "log event" measurement call under its obfuscated name:
// new e1_2(client, origin, name, params, autoLogged) logs the event name with the client when run.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class e1_2 implements Runnable {
    public final k1_2 client;
    public final String name;
    public final Bundle params;

    public e1_2(k1_2 client, String origin, String name, Bundle params, boolean autoLogged) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.logEvent(name, params);
    }
}
