// Stand-in for com.google.firebase.messaging.FirebaseMessagingRegistrar: a(container) = the component factory
// that gives the FirebaseMessaging instance.
package com.google.firebase.messaging;

public class FirebaseMessagingRegistrar {
    public static Object a(Object container) {
        // The container argument is ignored.
        return FirebaseMessaging.getInstance();
    }
}
