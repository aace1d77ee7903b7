// Stand-in for com.google.firebase.inject.Provider.
package inject;

/**
 * Declares no get(), unlike Firebase's Provider.
 */
public interface Provider<T> {
}
