// Stands in for Play Billing's internal acknowledge call: hands the token to the store.
package p2;

import com.android.billingclient.api.BillingStore;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    public final c client;
    public final a_2 params;
    public final b_2 listener;

    public m_2(c client, a_2 params, b_2 listener, int mergedClassId) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingStore.acknowledge(params.m);
        return null;
    }
}
