// Stand-in for gRPC's StatusRuntimeException under its obfuscated name.
package na;

public class b1_2 extends RuntimeException {
    public final a1_2 m;

    public b1_2(a1_2 status) {
        super(status.toString(), status.cause);
        this.m = status;
    }
}
