// Stand-in for com.google.firebase.auth.FirebaseAuth: anonymous sign-in only. signInAnonymously():
// a fresh random uid (or the current anonymous user), remembered in the app's SharedPreferences so the next
// launch finds it; getUid() and getCurrentUser() are null when signed out.
// Test hook: static signInAs(uid) to start a test as a known user.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseAuth {
    private static final String PREFS = "com.google.firebase.auth.stand-in";
    private static final String KEY_UID = "uid";
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static FirebaseAuth instance;
    private static Context loadedFor;

    /** The current user, or null when signed out. */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /** The instance; reloads the remembered user when the Application changed (a new launch / test). */
    public static synchronized FirebaseAuth getInstance() {
        Context context = FirebaseApp.currentContext();
        if (instance == null) {
            instance = new FirebaseAuth();
            loadedFor = null;
        }
        if (context != null && context != loadedFor) {
            loadedFor = context;
            String uid = prefs(context).getString(KEY_UID, null);
            instance.currentUser = uid == null ? null : new FirebaseUser(uid);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in uid, or null. */
    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    /** A task (completed) whose result is an AuthResult. */
    public Task<AuthResult> signInAnonymously() {
        synchronized (FirebaseAuth.class) {
            // Any current user is reused here, even one set through signInAs, whereas the SDK
            // reuses only an anonymous current user and otherwise signs in a new anonymous one.
            if (currentUser == null) {
                StringBuilder uid = new StringBuilder();
                for (int i = 0; i < 28; i++) {
                    uid.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
                }
                setUser(uid.toString());
            }
            // The task has already completed here, with no network call and no way to fail,
            // whereas the SDK's task completes only when the backend answers.
            return Tasks.forResult(new AuthResult(currentUser));
        }
    }

    /** Test hook: signs in as the given uid (null signs out), remembered like a real sign-in. */
    public static void signInAs(String uid) {
        FirebaseAuth auth = getInstance();
        synchronized (FirebaseAuth.class) {
            auth.setUser(uid);
        }
    }

    private void setUser(String uid) {
        currentUser = uid == null ? null : new FirebaseUser(uid);
        Context context = FirebaseApp.currentContext();
        if (context != null) {
            SharedPreferences.Editor editor = prefs(context).edit();
            if (uid == null) {
                editor.remove(KEY_UID);
            } else {
                editor.putString(KEY_UID, uid);
            }
            editor.commit();
        }
    }
}
