// Stands in for Play Billing's ProductDetails under the name PremiumSkuDetailsListener reads it by;
// p2.g_2 extends it.
package billing;

import java.util.List;

public class ProductInfo extends BillingProductDetails {
    public ProductInfo(String productId, List offerDetails) {
        super(productId, offerDetails);
    }
}
