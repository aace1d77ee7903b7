// Stand-in for gms common Feature (a named API feature) under its obfuscated name.
package m4;

public final class d_2 {
    /**
     * The name is dropped in this stub; gms Feature keeps it for getName.
     */
    public d_2(String name) {
    }
}
