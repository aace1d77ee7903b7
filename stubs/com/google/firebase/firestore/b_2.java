// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (message, code, cause) under its obfuscated name.
package com.google.firebase.firestore;

public class b_2 extends Exception {
    public b_2(String message, a_2 code) {
        super(message);
    }

    public b_2(String message, a_2 code, Throwable cause) {
        super(message, cause);
    }

    // FirebaseFirestoreException.Code (the values the code names).
    public enum a_2 {
        UNKNOWN, NOT_FOUND, UNAVAILABLE
    }
}
