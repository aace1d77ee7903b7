// Stands in for Play Billing's abstract BillingClient, which the optimised build merged under this
// androidx name (the Play Install Referrer client extends it too). p2.c is the working client.
package androidx.activity.result;

import java.util.ArrayList;

public abstract class c {
    /** isReady(). */
    public abstract boolean B();

    /** queryPurchasesAsync(params, listener): a client without a store owns nothing. */
    public void K(p2.l_2 params, p2.i_2 listener) {
        listener.a(new ArrayList());
    }
}
