// Stands in for Play Billing's ProductDetails under one of the names the code reads it by
// (subscriptionOfferDetails / OfferDetails.pricingPhases.pricingPhaseList / PricingPhase). The store's
// product (p2.g_2) is this class and billing.BillingProductDetails / billing.ProductInfo at once.
package app.billing;

import java.util.List;

public class BillingProductDetails {
    public final List subscriptionOfferDetails;

    /**
     * The offers come in as a raw List from the caller here, whereas Play Billing's ProductDetails
     * parses them from the product JSON and exposes them through getters.
     */
    public BillingProductDetails(List subscriptionOfferDetails) {
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    /** ProductDetails.SubscriptionOfferDetails. */
    public static class OfferDetails {
        public final PricingPhases pricingPhases;

        public OfferDetails(PricingPhases pricingPhases) {
            this.pricingPhases = pricingPhases;
        }
    }

    /** ProductDetails.PricingPhases. */
    public static class PricingPhases {
        public final List pricingPhaseList;

        public PricingPhases(List pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    /** ProductDetails.PricingPhase. */
    public static class PricingPhase {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }
    }
}
