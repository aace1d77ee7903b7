/*
 * Serves as a set of billing callbacks for PremiumActivity. b checks a result and, when field a is
 * 0, sends three single-product "subs" requests through billingClient.h0, each with a different
 * listener. c takes a result and a list of p2.g_2 entries and posts a price updater for one
 * product id. a takes a purchase list, writes isPremium and picks the next activity from source. d
 * only logs. All state lives on the activity: logTag, billingClient, premiumStore and source.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;

import java.util.ArrayList;
import java.util.List;

public final class PremiumBillingListener4 implements p2.d_2, p2.h_2, p2.i_2 {

    public final PremiumActivity activity;

    @Override
    public void b(p2.f_2 billingResult) {
        // Requests are sent only when field a is 0; any other value just logs and sends nothing.
        if (billingResult.a == 0) {
            Log.d(activity.logTag, "onBillingSetupFinished: ");
            // Each request wraps a single product entry with the id in field a and "subs" in field
            // b; the three blocks differ only in the id and in which listener gets the reply.
            p2.k.a_2 queryBuilder = new p2.k.a_2();
            p2.k.b_2.a_2 productBuilder = new p2.k.b_2.a_2();
            productBuilder.a = "com.rennerel.chatbot.499";
            productBuilder.b = "subs";
            queryBuilder.a(e8.c0_2.a(new p2.k.b_2[]{productBuilder.a()}));
            activity.billingClient.h0(new p2.k(queryBuilder), new PremiumSkuDetailsListener(activity));

            p2.k.a_2 queryBuilder2 = new p2.k.a_2();
            p2.k.b_2.a_2 productBuilder2 = new p2.k.b_2.a_2();
            productBuilder2.a = "com.rennerel.chatbot.1299";
            productBuilder2.b = "subs";
            queryBuilder2.a(e8.c0_2.a(new p2.k.b_2[]{productBuilder2.a()}));
            // A fresh instance of this class gets this reply, and its c method matches only this
            // same id.
            activity.billingClient.h0(new p2.k(queryBuilder2), new PremiumBillingListener4(activity));

            p2.k.a_2 queryBuilder3 = new p2.k.a_2();
            p2.k.b_2.a_2 productBuilder3 = new p2.k.b_2.a_2();
            productBuilder3.a = "com.rennerel.chatbot.4999";
            productBuilder3.b = "subs";
            queryBuilder3.a(e8.c0_2.a(new p2.k.b_2[]{productBuilder3.a()}));
            activity.billingClient.h0(new p2.k(queryBuilder3), new PremiumBillingListener(activity));
        } else {
            Log.d(activity.logTag, "onBillingSetupFinished Not: ");
        }
    }

    @Override
    public void c(p2.f_2 billingResult, ArrayList productDetailsList) {

        Log.d(activity.logTag,"billingResult :: "+billingResult.toString());
        Log.d(activity.logTag,"productDetailsList.toString() :: "+productDetailsList.toString());
        try {
            // An empty list or a nonzero field a skips all updates; the cast and the loop run
            // inside the try, so an unexpected element type is logged, not thrown.
            if (billingResult.a == 0 && !productDetailsList.isEmpty()) {
                for (p2.g_2 productDetails : (ArrayList<p2.g_2>) productDetailsList) {
                    if ("com.rennerel.chatbot.1299".equals(productDetails.c)) {
                        activity.runOnUiThread(new PremiumMonthlyPriceUpdater(this, productDetails));
                    }
                }
            }
        } catch (Exception e) {
            io.realm.internal.k.o(e, new StringBuilder("onSkuDetailsResponse: Exception e : "), activity.logTag);
        }
    }

    public PremiumBillingListener4(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List list) {
        // A non-empty list writes "true" before the destination is chosen, so an unrecognised
        // source, which returns without navigating, still leaves "true" stored; a null or empty
        // list writes "false".
        if (list != null && !list.isEmpty() && list.size() != 0) {
            activity.premiumStore.writeString("isPremium", "true");
            Intent intent;
            switch(activity.source) {
                case "Prompt":
                case "LimitExceed":
                case "ChatExceed":
                case "":
                case "Guide":
                case "Settings":
                    intent = new Intent(this.activity, HomeActivity.class);
                    break;
                case "Onboarding":
                    intent = new Intent(this.activity, UserGuideActivity.class);
                    break;
                default:
                    return;
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.premiumStore.writeString("isPremium", "false");
        }
    }

    @Override
    public void d() {
        Log.d(activity.logTag, "onBillingServiceDisconnected: ");
    }

}
