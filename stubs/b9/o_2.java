// Stand-in for Firestore's gRPC-to-Firestore exception mapper (Datastore) under its obfuscated name.
package b9;

import com.google.firebase.firestore.FirebaseFirestoreException;

import chat.ChatCallbackHandler;
import na.a1_2;

public final class o_2 {
    public static ChatCallbackHandler a = new ChatCallbackHandler(11);

    // Turns a gRPC status into a Firestore exception carrying the status text.
    public static Exception f(a1_2 status) {
        FirebaseFirestoreException.Code code = status.code == a1_2.UNAVAILABLE ? FirebaseFirestoreException.Code.UNAVAILABLE : FirebaseFirestoreException.Code.UNKNOWN;
        return new FirebaseFirestoreException(status.toString(), code, status.cause);
    }
}
