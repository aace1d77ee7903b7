// Stand-in for OkHttp's connection pool (RealConnectionPool) under the name the code uses: cleanUp evicts
// idle entries whose keep-alive has run out and tells how long to wait for the next one (-1 when empty).
package http;

import java.util.ArrayList;
import java.util.List;

public class IdleConnectionPool {
    public final long keepAliveNanos;
    public final List<Long> idleSince = new ArrayList<>();

    public IdleConnectionPool(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    public synchronized long cleanUp(long nowNanos) {
        // Removes every expired entry in one call, while OkHttp removes one per call and returns
        // 0.
        idleSince.removeIf(since -> nowNanos - since >= keepAliveNanos);
        if (idleSince.isEmpty()) {
            return -1;
        }
        long oldest = Long.MAX_VALUE;
        for (long since : idleSince) {
            oldest = Math.min(oldest, since);
        }
        return keepAliveNanos - (nowNanos - oldest);
    }
}
