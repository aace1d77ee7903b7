/*
 * Receives product details for the premium screen and logs the billing result and the list under
 * the activity's log tag. For the weekly product id, it posts a PremiumWeeklyPriceUpdater through
 * runOnUiThread, so the price view is updated on the main thread whichever thread delivers this
 * callback.
 */
package app.listeners;

import android.util.Log;

import com.rennerel.chatgpt.activity.PremiumActivity;

import java.util.ArrayList;
import java.util.Iterator;

import billing.BillingResponse;
import billing.ProductInfo;
import billing.ProductInfoListener;
import io.realm.internal.k;

public final class PremiumSkuDetailsListener implements ProductInfoListener {
    public final PremiumActivity activity;

    public PremiumSkuDetailsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductInfoResponse(BillingResponse billingResult, ArrayList productDetailsList) {
        PremiumActivity activity = this.activity;
        Log.d(activity.logTag, "billingResult :: " + billingResult.toString());
        Log.d(activity.logTag, "productDetailsList.toString() :: " + productDetailsList.toString());
        try {
            // Response code 0 counts as success. Any other code, or an empty list, skips the price
            // update without error.
            if (billingResult.responseCode == 0 && !productDetailsList.isEmpty()) {
                Iterator iterator = productDetailsList.iterator();
                while (iterator.hasNext()) {
                    ProductInfo skuDetails = (ProductInfo) iterator.next();
                    // Each matching entry posts its own updater, so a repeated id would update the
                    // price more than once.
                    if ("com.rennerel.chatbot.499".equals(skuDetails.productId)) {
                        activity.runOnUiThread(new PremiumWeeklyPriceUpdater(this, skuDetails));
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception in the loop, such as an element that is not a ProductInfo, goes to k.o
            // with a message prefix and the log tag instead of propagating.
            k.o(ex, new StringBuilder("onSkuDetailsResponse: Exception e : "), activity.logTag);
        }
    }
}
