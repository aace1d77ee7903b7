// Stand-in for com.google.firebase.inject.Deferred (a provider that may arrive later) and its handler.
package inject;

public interface Deferred {
    interface Handler {
        void onEvent(Provider provider);
    }
}
