// Stand-in for datatransport's TransportContext (backend name, priority, extras).
package runtime;

public class TransportContext {
    /**
     * Keeps none of its values, which the real context exposes through getters.
     */
    TransportContext(String backendName, Object priority, byte[] extras) {
    }

    public static TransportContextValue.Builder builder() {
        return new TransportContextValue.Builder();
    }
}
