// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (message, code, cause).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * The code is dropped here and there is no getCode(), whereas the SDK keeps the code and
     * returns it from getCode().
     */
    public FirebaseFirestoreException(String message, Code code) {
        super(message);
    }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
    }

    // FirebaseFirestoreException.Code (the values the code names).
    public enum Code {
        UNKNOWN, NOT_FOUND, UNAVAILABLE
    }
}
