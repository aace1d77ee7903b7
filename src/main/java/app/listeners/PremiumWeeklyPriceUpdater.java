/*
 * Runnable that copies a weekly subscription's price into PremiumActivity through the owning
 * PremiumSkuDetailsListener. It keeps the formatted price and product details, shows the price
 * text, stores a whole-unit amount and then refreshes the discount labels. It sets view text, so
 * it has to run on the main thread.
 */
package app.listeners;

import android.util.Log;

import com.rennerel.chatgpt.activity.PremiumActivity;

import billing.BillingProductDetails;

public final class PremiumWeeklyPriceUpdater implements Runnable {
    public final PremiumSkuDetailsListener owner;
    public final BillingProductDetails productDetails;

    public PremiumWeeklyPriceUpdater(PremiumSkuDetailsListener owner, BillingProductDetails productDetails) {
        this.owner = owner;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        PremiumSkuDetailsListener priceOwner = this.owner;
        PremiumActivity activity = priceOwner.activity;
        BillingProductDetails billingProductDetails = this.productDetails;
        // Uses the first phase of the first offer, so an empty offer or phase list throws here.
        activity.weeklyPrice = ((BillingProductDetails.PricingPhase) ((BillingProductDetails.PricingOffer) billingProductDetails.offerDetails.get(0)).pricingPhases.phases.get(0)).formattedPrice;
        Log.d(activity.logTag, "billingResult_priceMonthly " + activity.weeklyPrice);
        // The cast throws ClassCastException unless the details object is also a p2.g_2.
        activity.weeklyProductDetails = (p2.g_2) billingProductDetails;
        activity.weeklyPriceText.setText(activity.weeklyPrice + " / Week");
        // Integer division drops the fraction, so 4990000 micros gives 4.
        activity.weeklyPriceAmount = ((BillingProductDetails.PricingPhase) ((BillingProductDetails.PricingOffer) billingProductDetails.offerDetails.get(0)).pricingPhases.phases.get(0)).priceAmountMicros / 1000000L;
        // Runs after weeklyPriceAmount is set, so the labels use the new amount.
        PremiumActivity.updateDiscountLabels(priceOwner.activity);
    }
}
