// Stand-in for com.android.installreferrer.api.InstallReferrerStateListener (tasks.HomeRedirectTask is the same type).
package app.install;

/**
 * This lacks the install referrer listener's service-disconnected callback.
 */
public interface ReferrerStateListener {
    void onSetupFinished(int responseCode);
}
