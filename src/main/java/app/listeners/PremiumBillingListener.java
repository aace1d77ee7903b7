/*
 * Receives the billing product-details result for the premium screen and logs both the response
 * and the list. Only response code 0 with a non-empty list is processed. Each entry whose
 * productId equals the one id checked here is given, with this listener, to a
 * PremiumYearlyPriceUpdater that runs through runOnUiThread. That way the update runs on the UI
 * thread whichever thread delivers the callback.
 */
package app.listeners;

import android.util.Log;

import com.rennerel.chatgpt.activity.PremiumActivity;

import java.util.ArrayList;

import billing.BillingProductDetails;
import billing.BillingResponse;
import billing.ProductDetailsCallback;

public final class PremiumBillingListener implements ProductDetailsCallback {
    public final PremiumActivity activity;

    public PremiumBillingListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetails(BillingResponse billingResponse, ArrayList arrayList) {
        PremiumActivity activity = this.activity;
        Log.d(activity.logTag, "billingResult :: " + billingResponse.toString());
        Log.d(activity.logTag, "productDetailsList: " + arrayList);
        try {
            if (billingResponse.responseCode == 0 && !arrayList.isEmpty()) {
                // The list arrives raw, so the element cast happens here; a wrong element type
                // would throw inside the try.
                for (BillingProductDetails billingProductDetails : (ArrayList<BillingProductDetails>) arrayList) {
                    Log.d(activity.logTag, "productDetails.getProductId(): " + billingProductDetails.productId);
                    if ("com.rennerel.chatbot.4999".equals(billingProductDetails.productId)) {
                        activity.runOnUiThread(new PremiumYearlyPriceUpdater(this, billingProductDetails));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is caught and logged with the activity's tag, so this callback never
            // throws back to its caller.
            io.realm.internal.k.o(e, new StringBuilder("onSkuDetailsResponse: Exception e : "), activity.logTag);
        }
    }
}
