// Stand-in for gms Tasks OnSuccessListener under its obfuscated name.
package o5;

public interface f_2 {
    void g(Object result);
}
