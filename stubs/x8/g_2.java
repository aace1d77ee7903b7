// Stand-in for Firestore's model Document (isFoundDocument = c(), isNoDocument = h()) under its obfuscated name.
package x8;

public interface g_2 {
    boolean c();

    boolean h();
}
