// Stand-in for gms common Feature (a named API feature) under its obfuscated name.
package m4;

public final class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }
}
