// Stands in for Play Billing's BillingClientImpl, talking to the in-process store
// (com.android.billingclient.api.BillingStore). i0 = startConnection, h0 = queryProductDetailsAsync,
// g0 = launchBillingFlow, K = queryPurchasesAsync, B = isReady; y, m0, j0, l0 are the internals the
// app's inlined acknowledgePurchase calls. Every listener is called on the main looper.
package p2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c extends androidx.activity.result.c {
    public final j_2 purchasesUpdatedListener;
    /** Acknowledge supported. */
    public boolean y = true;
    private int state = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public c(boolean enablePendingPurchases, Context context, j_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        BillingStore.current();
    }

    public void i0(d_2 listener) {
        int code = BillingStore.setupCode;
        state = code == 0 ? 2 : 0;
        mainHandler.post(() -> listener.b(new f_2(code, code == 0 ? "" : "Billing service unavailable on device.")));
    }

    @Override
    public boolean B() {
        return state == 2;
    }

    public void h0(k params, h_2 listener) {
        if (!B()) {
            mainHandler.post(() -> listener.c(t_2.a, new ArrayList()));
            return;
        }
        ArrayList<g_2> found = new ArrayList<>();
        for (k.b_2 product : params.a) {
            g_2 details = BillingStore.product(product.a);
            if (details != null && details.productType.equals(product.b)) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.c(new f_2(0, ""), found));
    }

    @Override
    public void K(l_2 params, i_2 listener) {
        List<Purchase> owned = B() ? BillingStore.owned(params.productType) : new ArrayList<>();
        mainHandler.post(() -> listener.a(owned));
    }

    public f_2 g0(Activity activity, e_2 params) {
        if (!B()) {
            return t_2.a;
        }
        String productId = params.a.get(0).a.c;
        BillingStore.launched.add(productId);
        Purchase owned = BillingStore.ownedProduct(productId);
        // No purchase screen opens in this stub: on the next main-looper turn the listener gets
        // the store's owned purchase or a USER_CANCELED result (code 1), unlike Play Billing.
        mainHandler.post(() -> {
            if (owned != null) {
                ArrayList<Purchase> purchases = new ArrayList<>();
                purchases.add(owned);
                purchasesUpdatedListener.n(new f_2(0, ""), purchases);
            } else {
                purchasesUpdatedListener.n(new f_2(1, "User canceled."), null);
            }
        });
        return new f_2(0, "");
    }

    /** executeAsync: runs the call, gives its Future. */
    public Future<Object> m0(Callable<Object> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Runs the call at once on the calling thread and ignores timeoutMillis, onTimeout and
        // handler, whereas Play Billing hands it to a background executor and schedules the
        // timeout.
        FutureTask<Object> task = new FutureTask<>(callable);
        task.run();
        return task;
    }

    public Handler j0() {
        return mainHandler;
    }

    /** The result for a call that could not be submitted. */
    public f_2 l0() {
        return state == 2 ? new f_2(6, "Error.") : t_2.a;
    }
}
