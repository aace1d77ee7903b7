// Stands in for the Play Store's side of Play Billing: one store for the whole process, shared by
// every p2.c client. It sells the app's three subscriptions and owns nothing: every purchases query
// answers an empty list and every purchase flow answers "user cancelled". Only a test's own call
// (testPurchase) gives it a purchase; reset() empties it again, as does a new Application (a new launch:
// under Robolectric, a new test).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.FirebaseApp;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingStore {
    /** Response code the next connections report (0 OK; tests may set 3 BILLING_UNAVAILABLE). */
    public static int setupCode = 0;
    /** Owned purchases, by product type. */
    public static final List<Purchase> subs = new ArrayList<>();
    public static final List<Purchase> inapp = new ArrayList<>();
    /** Product ids of the purchase flows launched, in order. */
    public static final List<String> launched = new ArrayList<>();
    /** Purchase tokens acknowledged, in order. */
    public static final List<String> acknowledged = new ArrayList<>();

    private static Object loadedFor;

    /** The store as the current Application sees it: a new Application starts with an empty store. */
    public static synchronized void current() {
        Object app = FirebaseApp.currentApplication();
        if (app != null && app != loadedFor) {
            reset();
        }
    }

    public static synchronized void reset() {
        loadedFor = FirebaseApp.currentApplication();
        setupCode = 0;
        subs.clear();
        inapp.clear();
        launched.clear();
        acknowledged.clear();
    }

    /** Test hook: the store owns a new, not yet acknowledged purchase of productId. */
    public static synchronized Purchase testPurchase(String productId) {
        current();
        p2.g_2 product = product(productId);
        List<Purchase> owned = product != null ? subs : inapp;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.TEST-" + (subs.size() + inapp.size() + 1));
            json.put("packageName", "com.rennerel.chatgpt");
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "token-" + productId + "-" + (owned.size() + 1));
            json.put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "test-signature");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized List<Purchase> owned(String productType) {
        current();
        return new ArrayList<>("subs".equals(productType) ? subs : "inapp".equals(productType) ? inapp : List.of());
    }

    /** The owned purchase of productId, or null. */
    public static synchronized Purchase ownedProduct(String productId) {
        current();
        for (Purchase purchase : subs) {
            if (productId.equals(purchase.c.optString("productId"))) {
                return purchase;
            }
        }
        for (Purchase purchase : inapp) {
            if (productId.equals(purchase.c.optString("productId"))) {
                return purchase;
            }
        }
        return null;
    }

    /** Records the acknowledgement; answers false for a token the store doesn't know. */
    public static synchronized boolean acknowledge(String purchaseToken) {
        current();
        List<Purchase> all = new ArrayList<>(subs);
        all.addAll(inapp);
        for (Purchase purchase : all) {
            if (purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                acknowledged.add(purchaseToken);
                return true;
            }
        }
        return false;
    }

    /** The catalogue: the app's three subscriptions, one offer and one pricing phase each. */
    public static p2.g_2 product(String productId) {
        if (productId == null) {
            return null;
        }
        switch (productId) {
            case "com.rennerel.chatbot.499":
                return new p2.g_2(productId, "subs", "Weekly", "$4.99", 4_990_000L, "USD", "P1W");
            case "com.rennerel.chatbot.1299":
                return new p2.g_2(productId, "subs", "Monthly", "$12.99", 12_990_000L, "USD", "P1M");
            case "com.rennerel.chatbot.4999":
                return new p2.g_2(productId, "subs", "Yearly", "$49.99", 49_990_000L, "USD", "P1Y");
            default:
                return null;
        }
    }
}
