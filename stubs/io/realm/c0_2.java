// Stands in for a Realm static (obfuscated io.realm.c0_2.v); reading it refreshes a_2.s, the application context.
package io.realm;

public class c0_2 {
    public static Object v = Realm.getDefaultInstance();
}
