// Stand-in for com.google.firebase.FirebaseException.
package common;

public class FirebaseException extends Exception {
    /**
     * Unlike Firebase, an empty message is not rejected here.
     */
    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
