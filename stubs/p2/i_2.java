// Stands in for Play Billing's PurchasesResponseListener: a = onQueryPurchasesResponse (the list only).
package p2;

import java.util.List;

public interface i_2 {
    void a(List purchases);
}
