// Stands in for Play Billing's ProductDetails under the name (productId, offerDetails /
// PricingOffer.pricingPhases.phases / PricingPhase) some listeners read it by; p2.g_2 extends it.
package billing;

import java.util.List;

/**
 * Play Billing's ProductDetails is built from a JSON string and read through getters; this stub
 * takes its values in a public constructor and exposes them as fields.
 */
public class BillingProductDetails extends app.billing.BillingProductDetails {
    public final String productId;
    public final List offerDetails;

    public BillingProductDetails(String productId, List offerDetails) {
        super(offerDetails);
        this.productId = productId;
        this.offerDetails = offerDetails;
    }

    /** ProductDetails.SubscriptionOfferDetails. */
    public static class PricingOffer extends app.billing.BillingProductDetails.OfferDetails {
        public final PricingPhases pricingPhases;

        public PricingOffer(PricingPhases pricingPhases) {
            super(pricingPhases);
            this.pricingPhases = pricingPhases;
        }
    }

    /** ProductDetails.PricingPhases. */
    public static class PricingPhases extends app.billing.BillingProductDetails.PricingPhases {
        public final List phases;

        public PricingPhases(List phases) {
            super(phases);
            this.phases = phases;
        }
    }

    /** ProductDetails.PricingPhase. */
    public static class PricingPhase extends app.billing.BillingProductDetails.PricingPhase {
        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            super(formattedPrice, priceAmountMicros, priceCurrencyCode);
        }
    }
}
