// Stands in for Play Billing's ProductDetailsResponseListener (p2.h_2) under the name PremiumBillingListener uses.
package billing;

import java.util.ArrayList;

public interface ProductDetailsCallback extends p2.h_2 {
    void onProductDetails(BillingResponse billingResult, ArrayList productDetailsList);

    @Override
    default void c(p2.f_2 billingResult, ArrayList productDetailsList) {
        onProductDetails(billingResult, productDetailsList);
    }
}
