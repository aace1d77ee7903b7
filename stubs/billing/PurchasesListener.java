// Stands in for Play Billing's PurchasesResponseListener (p2.i_2) under the two method names its
// implementors use (onPurchasesResponse, onPurchasesResult); each implementor overrides one.
package billing;

import java.util.List;

public interface PurchasesListener extends p2.i_2 {
    default void onPurchasesResponse(List purchases) {
    }

    default void onPurchasesResult(List purchases) {
    }

    @Override
    default void a(List purchases) {
        onPurchasesResponse(purchases);
        onPurchasesResult(purchases);
    }
}
