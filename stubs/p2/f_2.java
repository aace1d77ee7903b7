// Stands in for Play Billing's BillingResult: a = response code (0 OK, 1 USER_CANCELED, 7 ITEM_ALREADY_OWNED, ...).
package p2;

import billing.SetupResult;

public class f_2 extends SetupResult {
    public final int a;

    public f_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.a = responseCode;
    }
}
