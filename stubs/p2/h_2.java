// Stands in for Play Billing's ProductDetailsResponseListener: c = onProductDetailsResponse.
package p2;

import java.util.ArrayList;

public interface h_2 {
    void c(f_2 billingResult, ArrayList productDetailsList);
}
