// Stands in for io.realm.RealmList under its obfuscated name m0_2 (same list as RealmList).
package io.realm;

public class m0_2<E> extends RealmList<E> {
    public m0_2() {
        super();
    }
}
