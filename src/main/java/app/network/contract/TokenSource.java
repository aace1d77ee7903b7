/*
 * Contract with a synchronous String getter, a no-argument refresh, and a Task<String> accessor.
 */
package app.network.contract;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    String getToken();
    void refresh();
    Task<String> observeToken();
}
