// Stands in for Play Billing's BillingClientStateListener (p2.d_2) under the names PremiumStatusListener uses.
package billing;

public interface SetupListener extends p2.d_2 {
    void onSetupFinished(SetupResult billingResult);

    void onServiceDisconnected();

    @Override
    default void b(p2.f_2 billingResult) {
        onSetupFinished(billingResult);
    }

    @Override
    default void d() {
        onServiceDisconnected();
    }
}
