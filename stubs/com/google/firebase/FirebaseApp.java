// Stand-in for com.google.firebase.FirebaseApp: the default app, tied to the running Application.
// currentApplication() finds the Application the Android way (ActivityThread.currentApplication()), so the
// in-process Firebase stand-ins keep one state per application (under Robolectric: per test).
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private static Context explicitContext;

    protected FirebaseApp() {
    }

    /**
     * Creates the app on first use; Firebase throws IllegalStateException when the default app was
     * never initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The running Application (or the context given to initializeApp when there is none). */
    public static Context currentContext() {
        Application app = currentApplication();
        return app != null ? app : explicitContext;
    }

    public static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Throwable e) {
            return null;
        }
    }
}
