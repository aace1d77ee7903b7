// Stands in for Play Billing's com.android.billingclient.api.Purchase: a purchase read from its
// original JSON (field c is the parsed JSON the app reads its state, token and acknowledgement from).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final JSONObject c;

    /**
     * The signature is ignored here, whereas Play Billing's Purchase keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
