// Stand-in for datatransport's AutoValue_TransportContext and its Builder.
package runtime;

public final class TransportContextValue extends TransportContext {
    TransportContextValue(String backendName, Object priority, byte[] extras) {
        super(backendName, priority, extras);
    }

    /**
     * Has no setExtras, so extras is set through the public field; the real builder has a setter,
     * and the built value here keeps nothing.
     */
    public static final class Builder {
        public String backendName;
        public Object priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Object priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public TransportContext build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties:" + (backendName == null ? " backendName" : "") + (priority == null ? " priority" : ""));
            }
            return new TransportContextValue(backendName, priority, extras);
        }
    }
}
