// Stand-in for a Firestore callback marker interface under its obfuscated name.
package b9;

public interface j_2 {
}
