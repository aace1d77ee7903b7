// Stand-in for com.google.firebase.datatransport.TransportRegistrar's factory: a(container) gives the transport factory.
package com.google.firebase.datatransport;

import android.content.Context;

import components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return new TransportFactory(container.get(Context.class));
    }

    public static final class TransportFactory {
        /**
         * The context is ignored and the factory offers nothing, so no event can be sent through
         * it.
         */
        public TransportFactory(Context context) {
        }
    }
}
