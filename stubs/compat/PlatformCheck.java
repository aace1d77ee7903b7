// Stand-in for gms PlatformVersion check used by FCM (true from Android O on).
package compat;

import android.os.Build;

public final class PlatformCheck {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
