// Stand-in for Play Core's service connection manager (com.google.android.play.core.internal.zzas): the review stand-in has none (no Play Store), so it is never connected.
package com.google.android.play.core.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceConnector {
    public final Object lock = new Object();
    public final Set<Object> pendingSources = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    private Handler handler;

    public ServiceConnector(PlayLogger logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
