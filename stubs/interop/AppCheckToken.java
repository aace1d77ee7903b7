// Stand-in for com.google.firebase.appcheck.AppCheckToken (token text and expiry).
package interop;

public abstract class AppCheckToken {
    public abstract String getToken();
}
