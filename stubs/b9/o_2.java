// Stand-in for Firestore's gRPC-to-Firestore exception mapper (Datastore) under its obfuscated name.
package b9;

import com.google.firebase.firestore.b_2;

import chat.ChatCallbackHandler;
import na.a1_2;

public final class o_2 {
    public static ChatCallbackHandler a = new ChatCallbackHandler(11);

    // Turns a gRPC status into a Firestore exception carrying the status text.
    public static Exception f(a1_2 status) {
        b_2.a_2 code = status.code == a1_2.UNAVAILABLE ? b_2.a_2.UNAVAILABLE : b_2.a_2.UNKNOWN;
        return new b_2(status.toString(), code, status.cause);
    }
}
