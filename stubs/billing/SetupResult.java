// Stands in for Play Billing's BillingResult as the setup listener names it; p2.f_2 extends it.
package billing;

public class SetupResult extends BillingResponse {
    public SetupResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
