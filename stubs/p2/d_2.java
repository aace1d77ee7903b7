// Stands in for Play Billing's BillingClientStateListener: b = onBillingSetupFinished, d = onBillingServiceDisconnected.
package p2;

public interface d_2 {
    void b(f_2 billingResult);

    void d();
}
