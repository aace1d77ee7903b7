/*
 * Handles a billing setup result and a purchase list, and turns the list into the isPremium
 * preference on HomeActivity. When setup reports status 0 and a launcher was given, it builds a
 * query of type subs and passes it to launcher.K with a fresh PremiumCheckCallback over the same
 * activity, launcher and context; that new instance then receives the list. A non-empty list
 * writes true. A null or empty list writes false and calls activity.checkPremiumStatus again with
 * the same launcher and context.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.HomeActivity;

import java.util.List;

public final class PremiumCheckCallback implements p2.d_2, p2.i_2 {
    public final HomeActivity activity;
    public final androidx.activity.result.c launcher;
    public final Context context;

    public PremiumCheckCallback(final HomeActivity activity, final androidx.activity.result.c launcher, final Context context) {
        this.activity = activity;
        this.launcher = launcher;
        this.context = context;
    }

    /**
     * Any non-zero status only logs, so no query is made and the stored flag keeps its earlier
     * value.
     */
    @Override
    public void b(final p2.f_2 billingResult) {
        if (billingResult.a == 0) {
            Log.d(activity.logTag, "onBillingSetupFinished: ");

            // With a null launcher a successful setup is logged but no query is sent.
            if (launcher != null) {
                // Once billing is ready, look up the active subscriptions
                p2.l_2.a_2 productList = p2.l_2.a();
                productList.a = "subs";
                launcher.K(productList.a(), new PremiumCheckCallback(activity, launcher, context));
            }
        } else {
            Log.d(activity.logTag, "onBillingSetupFinished Not: ");
        }
    }

    @Override
    public void a(final List list) {
        if (list != null) {
            // Any non-empty list counts as premium, whatever its entries hold.
            if (!list.isEmpty()) {
                if (list.size() != 0) {
                    activity.prefs.writeString("isPremium", "true");
                    Log.d(activity.logTag, "onQueryPurchasesResponse: 2");
                } else {
                    activity.prefs.writeString("isPremium", "false");
                    activity.checkPremiumStatus(launcher, context);
                    Log.d(activity.logTag, "onQueryPurchasesResponse: 1");
                }
            } else {
                activity.prefs.writeString("isPremium", "false");
                activity.checkPremiumStatus(launcher, context);
                Log.d(activity.logTag, "onQueryPurchasesResponse: 3");
            }
        } else {
            activity.prefs.writeString("isPremium", "false");
            activity.checkPremiumStatus(launcher, context);
            Log.d(activity.logTag, "onQueryPurchasesResponse: 4");
        }
        // Logs the flag as AppHelper.isPremiumUser reads it after the write above.
        Log.d(activity.logTag, "premium: 2 " + AppHelper.isPremiumUser(activity));
    }

    /**
     * Disconnection only logs; nothing is retried here.
     */
    @Override
    public void d() {
        Log.d(activity.logTag, "onBillingServiceDisconnected: ");
    }
}
