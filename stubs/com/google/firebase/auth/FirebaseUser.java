// Stand-in for com.google.firebase.auth.FirebaseUser: D() = getUid(); field info holds the uid as the code reads it
// (getUser().info.uid).
package com.google.firebase.auth;

public class FirebaseUser {
    public final Info info;

    public FirebaseUser(String uid) {
        this.info = new Info(uid);
    }

    public String D() {
        return info.uid;
    }

    /** The user's profile data (zzt in the SDK): the uid. */
    public static final class Info {
        public final String uid;

        Info(String uid) {
            this.uid = uid;
        }
    }
}
