// Stand-in for datatransport's Uploader (its event store and client-metrics store), kept in memory.
package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metrics.LogEventDropped;

public final class Uploader {
    public final EventStore eventStore = new EventStore();
    public final MetricsStore metricsStore = new MetricsStore();

    public static final class EventStore {
        public final List<Object> sent = new ArrayList<>();

        /**
         * This keeps the sent events in a list, whereas datatransport's event store deletes events
         * recorded as sent.
         */
        public void recordSuccess(Iterable events) {
            for (Object event : events) {
                sent.add(event);
            }
        }
    }

    public static final class MetricsStore {
        public final Map<String, Long> dropped = new HashMap<>();

        public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
            dropped.merge(logSource + "/" + reason, count, Long::sum);
        }
    }
}
