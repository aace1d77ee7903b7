package app.network.contract;

import tasks.PendingResult;

/**
 * Supplies an access token that callers can read, refresh or observe.
 */
public interface TokenSource {
    String getToken();
    void refresh();
    PendingResult<String> observeToken();
}
