// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: getInstance(context), logEvent(name, params)
// through the measurement client (k1_2). Test hooks: getLoggedEvents() (event names in
// order, for the running Application).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.firebase.FirebaseApp;

import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Object loadedFor;

    private final k1_2 measurement = new k1_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // The context is ignored; the instance follows the running Application instead.
        return current();
    }

    private static synchronized FirebaseAnalytics current() {
        Object app = FirebaseApp.currentApplication();
        if (instance == null || (app != null && app != loadedFor)) {
            // A new Application (a new launch / test) starts with no logged events.
            instance = new FirebaseAnalytics();
            loadedFor = app;
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        measurement.b(new e1_2(measurement, null, name, params, false));
    }

    public static List<String> getLoggedEvents() {
        return current().measurement.loggedEvents();
    }
}
