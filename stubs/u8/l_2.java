// Stand-in for a Firestore value with a getter g() under its obfuscated name.
package u8;

public interface l_2 {
    Object g();
}
