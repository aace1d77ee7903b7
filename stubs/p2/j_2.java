// Stands in for Play Billing's PurchasesUpdatedListener: n = onPurchasesUpdated.
package p2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void n(f_2 billingResult, List<Purchase> purchases);
}
