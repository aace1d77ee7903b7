// Stands in for Play Billing's internal acknowledge call: hands the token to the store.
package p2;

import com.android.billingclient.api.BillingStore;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    public final a_2 params;

    public m_2(c client, a_2 params, b_2 listener, int mergedClassId) {
        // The listener is never called in this stub, unlike Play Billing.
        this.params = params;
    }

    @Override
    public Object call() {
        BillingStore.acknowledge(params.m);
        return null;
    }
}
