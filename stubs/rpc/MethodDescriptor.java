// Stand-in for gRPC's MethodDescriptor (the full method name).
package rpc;

/**
 * Holds no method name or marshallers, unlike gRPC's descriptor.
 */
public final class MethodDescriptor {
}
