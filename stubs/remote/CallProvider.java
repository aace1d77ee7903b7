// Stand-in for Firestore's GrpcCallProvider (its call options).
package remote;

public class CallProvider {
    public final Object callOptions;

    public CallProvider(Object callOptions) {
        this.callOptions = callOptions;
    }
}
