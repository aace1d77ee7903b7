// Stands in for Play Billing's internal timeout runnable of an async call (logs the timeout; the
// acknowledge listener has no method to tell).
package p2;

import android.util.Log;

public final class n_2 implements Runnable {
    public final Object listener;

    public n_2(int mergedClassId, Object listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.w("BillingClient", "Service timeout for " + listener);
    }
}
