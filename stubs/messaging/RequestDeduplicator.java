// Stand-in for FCM's RequestDeduplicator (pending requests by key).
package messaging;

import java.util.HashMap;
import java.util.Map;

public final class RequestDeduplicator {
    public final Map pendingRequests = new HashMap();
}
