// Stands in for io.realm.RealmList: a plain list (the store keeps the objects themselves).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }
}
