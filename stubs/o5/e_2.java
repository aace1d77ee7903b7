// Stand-in for gms Tasks OnFailureListener under its obfuscated name.
package o5;

public interface e_2 {
    void n(Exception e);
}
