// Stand-in for com.google.firebase.auth.FirebaseUser: getUid().
package com.google.firebase.auth;

/**
 * A concrete class with only getUid() here, whereas the SDK's FirebaseUser is abstract.
 */
public class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
