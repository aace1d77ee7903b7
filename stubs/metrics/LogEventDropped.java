// Stand-in for datatransport's LogEventDropped (the drop reasons; INVALID_PAYLOD spelt as the library spells it).
package metrics;

public final class LogEventDropped {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
