// Stand-in for gRPC's StatusException (checked) under its obfuscated name.
package na;

public class c1_2 extends Exception {
    public final a1_2 m;

    public c1_2(a1_2 status) {
        super(status.toString(), status.cause);
        this.m = status;
    }
}
