// Stand-in for the Play Install Referrer InstallReferrerStateListener under this obfuscated name (same
// type as app.install.ReferrerStateListener).
package tasks;

import app.install.ReferrerStateListener;

public interface HomeRedirectTask extends ReferrerStateListener {
    void onSetupFinished(int responseCode);
}
