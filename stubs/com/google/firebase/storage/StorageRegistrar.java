// Stand-in for com.google.firebase.storage.StorageRegistrar's factory: a(container) gives a storage handle for the app.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import components.ComponentContainer;

public final class StorageRegistrar {
    public static Object a(ComponentContainer container) {
        return new Storage(container.get(FirebaseApp.class));
    }

    public static final class Storage {
        /**
         * The app argument is ignored.
         */
        public Storage(Object app) {
        }
    }
}
