// Stand-in for FirebaseMessaging's static token store (com.google.firebase.messaging.Store): keeps the app's registration token in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class Store {
    private static final String PREFS = "com.google.android.gms.appid";

    public String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
