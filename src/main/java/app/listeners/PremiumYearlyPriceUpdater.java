/*
 * Runnable that fills in PremiumActivity's yearly plan. It stores the formatted price and product
 * details, shows the yearly price, derives a per-week figure from the first pricing phase and then
 * refreshes the discount labels. Whether the per-week label is visible follows App.appConfig, and
 * its currency symbol comes from the phase's currency code. The per-week figure divides by 48,
 * where the monthly updater divides by 4, so the plans' weekly amounts can be compared.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.billing.BillingProductDetails;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.application.App;

import java.util.Currency;

public final class PremiumYearlyPriceUpdater implements Runnable {
    /**
     * Holds the activity that run updates.
     */
    public final PremiumBillingListener premiumState;
    public final BillingProductDetails priceDetails;

    public PremiumYearlyPriceUpdater(PremiumBillingListener premiumState,
                                BillingProductDetails priceDetails) {
        this.premiumState  = premiumState;
        this.priceDetails  = priceDetails;
    }

    @Override
    public void run() {
        // Only the first pricing phase of the first offer is read, so an empty offer or phase list
        // throws here.
        premiumState.activity.yearlyPrice = ((BillingProductDetails.PricingPhase)
                ((BillingProductDetails.OfferDetails) priceDetails.subscriptionOfferDetails.get(0))
                        .pricingPhases.pricingPhaseList.get(0)).formattedPrice;
        // The cast throws ClassCastException unless the details object is also a p2.g_2.
        premiumState.activity.yearlyProductDetails = (p2.g_2) priceDetails;
        Log.d(premiumState.activity.logTag, "billingResult_priceYearly " + premiumState.activity.yearlyPrice);
        premiumState.activity.yearlyPriceText.setText(premiumState.activity.yearlyPrice + " / Year");
        // Micros are truncated to whole currency units before the weekly average is taken.
        double priceWithoutTax = ((BillingProductDetails.PricingPhase)
                ((BillingProductDetails.OfferDetails) priceDetails.subscriptionOfferDetails.get(0))
                        .pricingPhases.pricingPhaseList.get(0)).priceAmountMicros / 1000000L;
        // The year is treated as 12 months of 4 weeks each. For example, 59,990,000 micros becomes
        // 59, then 4.9167 per month, then 1.229 per week, which is floored to 1.22.
        priceWithoutTax /= 12.0;
        // Scaling by 100, flooring and dividing back keeps two decimals and always rounds down,
        // never up.
        double priceWeekly = Math.floor((priceWithoutTax / 4.0 * 100)) / 100;
        // The weekly price is still stored below even when its label is hidden for version "1.3"
        // or when the weekly price is disabled.
        if (App.appConfig.reviewVersion.equals("1.3") || !App.appConfig.splitPrice) {
            premiumState.activity.yearlyOfText.setVisibility(View.GONE);
        } else {
            premiumState.activity.yearlyOfText.setVisibility(View.VISIBLE);
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 code.
            Currency currency = Currency.getInstance(((BillingProductDetails.PricingPhase)
                    ((BillingProductDetails.OfferDetails) priceDetails.subscriptionOfferDetails.get(0))
                            .pricingPhases.pricingPhaseList.get(0)).priceCurrencyCode);
            premiumState.activity.yearlyOfText
                    .setText(currency.getSymbol() + " " + priceWeekly + " / week");
        }
        // Stored before updateDiscountLabels runs, so the labels read this plan's per-week amount.
        premiumState.activity.yearlyPriceAmount = priceWeekly;
        PremiumActivity.updateDiscountLabels(premiumState.activity);
    }
}
