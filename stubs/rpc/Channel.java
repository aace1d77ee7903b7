// Stand-in for gRPC's Channel: newCall gives a call record naming the method and options.
package rpc;

public class Channel {
    public Object newCall(MethodDescriptor method, Object callOptions) {
        return new Call(method, callOptions);
    }

    public static final class Call {
        /**
         * Keeps neither argument and has no start or send methods, unlike a real call.
         */
        public Call(MethodDescriptor method, Object callOptions) {
        }
    }
}
