// Stand-in for com.google.firebase.firestore.FirestoreRegistrar: a(container) = the component factory that gives
// the FirebaseFirestore instance.
package com.google.firebase.firestore;

public class FirestoreRegistrar {
    public static Object a(Object container) {
        // The container is ignored, and the one shared instance is returned.
        return FirebaseFirestore.getInstance();
    }
}
