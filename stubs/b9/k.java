// Stand-in for Firestore's Consumer<String> interface under its obfuscated name.
package b9;

public interface k {
    void a(Object o);
}
