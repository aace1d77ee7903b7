// Stands in for io.realm.RealmResults: the list a query returns; deleteAllFromRealm removes its objects from the store.
package io.realm;

public class RealmResults<E> extends RealmList<E> {
    public final boolean deleteAllFromRealm() {
        // No write transaction is needed here, unlike Realm.
        Realm realm = Realm.getDefaultInstance();
        for (E e : this) {
            realm.delete(e);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
