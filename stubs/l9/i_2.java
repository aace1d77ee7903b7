// Stand-in for an FCM class-initialisation holder read as a static field (l9.i_2.c) under its obfuscated name.
package l9;

public final class i_2 {
    public static final Object c = new Object();
}
