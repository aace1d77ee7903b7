// Stand-in for the Play Install Referrer InstallReferrerStateListener under this obfuscated name (same
// type as app.install.ReferrerStateListener).
package tasks;

public interface HomeRedirectTask extends app.install.ReferrerStateListener {
    void onSetupFinished(int responseCode);
}
