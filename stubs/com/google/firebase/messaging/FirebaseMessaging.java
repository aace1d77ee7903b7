// Stand-in for com.google.firebase.messaging.FirebaseMessaging as AppHelper.fetchFcmToken reaches it: store = the
// token store, getInstance(FirebaseApp), iid = the instance-id source (none), initExecutor = the executor the token
// fetch runs on (it posts to the main looper). The fetch itself is app.tasks.DelayedDismissTask mode 3, which completes the
// source with blockingGetToken(): a generated registration token, kept for the app like a real one.
package com.google.firebase.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    public static Store store = new Store();
    private static FirebaseMessaging instance;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    /** The instance-id source; null, so the token is fetched on initExecutor. */
    public final FirebaseInstanceIdInternal iid = null;
    /**
     * Posts commands to the main thread, while FirebaseMessaging's own init executor runs them on
     * a background thread.
     */
    public final Executor initExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
    private String memoryToken;

    /**
     * The app argument is ignored.
     */
    private FirebaseMessaging(FirebaseApp app) {
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public static FirebaseMessaging getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** The app's registration token, generated on first use. */
    public synchronized String blockingGetToken() {
        Context context = FirebaseApp.currentContext();
        String token = context != null ? store.getToken(context) : memoryToken;
        if (token == null) {
            // The token is made up locally from random characters, while FirebaseMessaging gets
            // its token from the FCM backend over the network.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 22; i++) {
                sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
            }
            sb.append(":APA91b");
            for (int i = 0; i < 134; i++) {
                sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
            }
            token = sb.toString();
            if (context != null) {
                store.saveToken(context, token);
            } else {
                memoryToken = token;
            }
        }
        return token;
    }
}
