// Stands in for Play Billing's ProductDetails: c = productId, h = subscriptionOfferDetails;
// d_2 = SubscriptionOfferDetails (a offerToken, b pricingPhases), c_2 = PricingPhases (a list),
// b_2 = PricingPhase (a formattedPrice, b priceAmountMicros, c priceCurrencyCode). The same object is
// what the listeners read as billing.ProductInfo / billing.BillingProductDetails / app.billing.BillingProductDetails.
package p2;

import billing.BillingProductDetails;
import billing.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends ProductInfo {
    public final String c;
    public final List h;
    public final String productType;
    public final String title;

    public g_2(String productId, String productType, String title, String formattedPrice, long priceAmountMicros,
               String priceCurrencyCode, String billingPeriod) {
        this(productId, productType, title, offers(productId, formattedPrice, priceAmountMicros, priceCurrencyCode,
                billingPeriod));
    }

    private g_2(String productId, String productType, String title, List offers) {
        super(productId, offers);
        this.c = productId;
        this.h = offers;
        this.productType = productType;
        this.title = title;
    }

    private static List offers(String productId, String formattedPrice, long micros, String currency, String period) {
        // Always builds exactly one offer holding one pricing phase, whereas Play Billing parses
        // every offer the product's JSON lists.
        ArrayList<b_2> phases = new ArrayList<>();
        phases.add(new b_2(formattedPrice, micros, currency, period));
        ArrayList<d_2> offers = new ArrayList<>();
        offers.add(new d_2("offer-" + productId, new c_2(phases)));
        return offers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + c + "', productType='" + productType + "', title='" + title + "'}";
    }

    public static class d_2 extends BillingProductDetails.PricingOffer {
        public final String a;
        public final c_2 b;

        public d_2(String offerToken, c_2 pricingPhases) {
            super(pricingPhases);
            this.a = offerToken;
            this.b = pricingPhases;
        }
    }

    public static class c_2 extends BillingProductDetails.PricingPhases {
        public final List a;

        public c_2(List pricingPhaseList) {
            super(pricingPhaseList);
            this.a = pricingPhaseList;
        }
    }

    public static class b_2 extends BillingProductDetails.PricingPhase {
        public final String a;
        public final long b;
        public final String c;

        public b_2(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            // billingPeriod is dropped in this stub; Play Billing's PricingPhase keeps it for
            // getBillingPeriod.
            super(formattedPrice, priceAmountMicros, priceCurrencyCode);
            this.a = formattedPrice;
            this.b = priceAmountMicros;
            this.c = priceCurrencyCode;
        }
    }
}
