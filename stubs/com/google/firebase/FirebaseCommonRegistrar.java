// Stand-in for com.google.firebase.FirebaseCommonRegistrar; a(String) is its safeValue (spaces and slashes become underscores).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
