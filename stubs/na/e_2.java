// Stand-in for a gRPC object with a shutdown-like call (ManagedChannel.shutdown) under its obfuscated name.
package na;

public interface e_2 {
    void b();
}
