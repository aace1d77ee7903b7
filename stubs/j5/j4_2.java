// Stand-in for Measurement's OnEventListener base interface under its obfuscated name (marker; no members are called).
package j5;

public interface j4_2 {
}
