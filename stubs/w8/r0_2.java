// Stand-in for a Firestore class-initialisation holder read as a static field (w8.r0_2.x) under its obfuscated name.
package w8;

public final class r0_2 {
    public static final int x = 0;
}
