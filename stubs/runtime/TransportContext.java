// Stand-in for datatransport's TransportContext (backend name, priority, extras).
package runtime;

public class TransportContext {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    TransportContext(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static TransportContextValue.Builder builder() {
        return new TransportContextValue.Builder();
    }
}
