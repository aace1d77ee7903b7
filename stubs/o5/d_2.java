// Stand-in for gms Tasks OnCompleteListener under its obfuscated name.
package o5;

public interface d_2 {
    void b(i_2 task);
}
