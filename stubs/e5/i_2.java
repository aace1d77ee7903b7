// Stands in for Play Billing's internal logger (com.google.android.gms.internal.play_billing): warnings.
package e5;

import android.util.Log;

public final class i_2 {
    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
