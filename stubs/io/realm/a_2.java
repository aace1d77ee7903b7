// Stands in for io.realm.BaseRealm (obfuscated a_2): static field s = the application context.
package io.realm;

import android.app.Application;
import android.content.Context;

public class a_2 {
    public static Context s = currentApplication();

    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
