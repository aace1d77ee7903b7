/*
 * Checks the user's subscriptions after billing setup and stores the result as an "isPremium"
 * string preference on MainActivity. When setup returns response code 0, it builds a query for the
 * "subs" product type and passes it to launcher.K along with a new listener. The purchases
 * callback writes "true" for a non-empty list; otherwise it writes "false" and calls
 * queryPremiumStatus again.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import billing.PurchaseQuery;
import billing.PurchasesListener;
import billing.SetupListener;
import billing.SetupResult;

import com.rennerel.chatgpt.activity.MainActivity;

import java.util.List;

public final class PremiumStatusListener implements SetupListener, PurchasesListener {
    public final MainActivity activity;
    public final androidx.activity.result.c launcher;
    public final Context context;

    public PremiumStatusListener(MainActivity activity, androidx.activity.result.c launcher, Context context) {
        this.activity = activity;
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public void onSetupFinished(SetupResult billingResult) {
        // Any other response code is only logged and leaves the stored isPremium value as it was.
        if (billingResult.responseCode == 0) {
            Log.d(activity.logTag, "onBillingSetupFinished: ");
            if (launcher != null) {
                PurchaseQuery.Builder qp = PurchaseQuery.newBuilder();
                qp.productType = "subs";
                // The result is handled by a new listener that holds the same activity, launcher
                // and context.
                launcher.K(qp.build(), new PremiumStatusListener(activity, launcher, context));
            }
        } else {
            Log.d(activity.logTag, "onBillingSetupFinished Not: ");
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.d(activity.logTag, "onBillingServiceDisconnected: ");
    }

    @Override
    public void onPurchasesResult(List purchases) {
        String msg;
        if (purchases != null) {
            if (!purchases.isEmpty()) {
                if (purchases.size() == 0) {
                    activity.prefs.writeString("isPremium", "false");
                    activity.queryPremiumStatus(launcher, context);
                    msg = "onQueryPurchasesResponse: 1";
                } else {
                    activity.prefs.writeString("isPremium", "true");
                    msg = "onQueryPurchasesResponse: 2";
                }
            } else {
                // Empty and null lists both count as not premium, and each such result calls
                // queryPremiumStatus again with the same launcher and context.
                activity.prefs.writeString("isPremium", "false");
                activity.queryPremiumStatus(launcher, context);
                msg = "onQueryPurchasesResponse: 3";
            }
        } else {
            activity.prefs.writeString("isPremium", "false");
            activity.queryPremiumStatus(launcher, context);
            msg = "onQueryPurchasesResponse: 4";
        }

        // The message names which branch ran, numbered 1 to 4.
        Log.d(activity.logTag, msg);
    }
}
