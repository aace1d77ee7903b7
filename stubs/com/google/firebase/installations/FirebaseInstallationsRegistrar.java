// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar's factory: a(container) gives an installation with a fresh id.
package com.google.firebase.installations;

import java.util.UUID;

import components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return new Installation(UUID.randomUUID().toString());
    }

    public static final class Installation {
        /**
         * The id argument is ignored and not stored.
         */
        public Installation(String id) {
        }
    }
}
