// Stand-in for com.google.firebase.firestore.FirebaseFirestore: getInstance(), collection(path).
// Reads and writes go to the in-memory database MemoryStore; each call's task completes at once and its
// listeners run on the main looper. Test hooks: putDocument / getDocument (see MemoryStore).
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.ResourcePath;

import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        // No FirebaseApp is needed here, whereas the SDK's getInstance() throws when the default
        // app has not been initialised.
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, ResourcePath.fromString(checkPath(collectionPath)));
    }

    static String checkPath(String path) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        return path;
    }

    // ---- test hooks ----

    public static void putDocument(String path, Map<String, Object> fields) {
        MemoryStore.putDocument(path, fields);
    }

    public static Map<String, Object> getDocument(String path) {
        return MemoryStore.getDocument(path);
    }
}
