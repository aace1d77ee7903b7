// Stands in for Play Billing's ProductDetailsResponseListener (p2.h_2) under the name PremiumSkuDetailsListener uses.
package billing;

import java.util.ArrayList;

public interface ProductInfoListener extends p2.h_2 {
    void onProductInfoResponse(BillingResponse billingResult, ArrayList productDetailsList);

    @Override
    default void c(p2.f_2 billingResult, ArrayList productDetailsList) {
        onProductInfoResponse(billingResult, productDetailsList);
    }
}
