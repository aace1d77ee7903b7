// Stands in for io.realm.BaseRealm: static field applicationContext = the application context.
package io.realm;

import android.app.Application;
import android.content.Context;

public class BaseRealm {
    /**
     * Real Realm sets this in Realm.init; here, class loading does.
     */
    static Context applicationContext = currentApplication();

    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
