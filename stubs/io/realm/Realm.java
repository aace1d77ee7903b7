// Stands in for io.realm.Realm (Realm Java): a small in-memory object store, one list per class, shared by the process.
package io.realm;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    /** The body of a write transaction (Realm.Transaction). */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();
    private static final Realm INSTANCE = new Realm();

    public static Realm getDefaultInstance() {
        Application app = BaseRealm.currentApplication();
        if (app != null) {
            BaseRealm.applicationContext = app;
        }
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return BaseRealm.applicationContext;
    }

    /** Empties the store (tests). */
    public static void reset() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /** Runs the body at once; its changes are seen by every later read. */
    public final void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            // Changes made before an exception stay, while Realm cancels the transaction and
            // discards them.
            transaction.execute(this);
        }
    }

    public final <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objects(clazz));
    }

    /** Stores the object (an object already stored stays once). */
    public final <E> E copyToRealm(E object) {
        // No transaction is needed here, while Realm throws IllegalStateException outside one.
        synchronized (STORE) {
            List<Object> list = STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            if (!containsSame(list, object)) {
                list.add(object);
            }
        }
        // Returns the same object, not a managed copy as Realm does.
        return object;
    }

    public final void delete(Object object) {
        synchronized (STORE) {
            List<Object> list = STORE.get(object.getClass());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == object) {
                        list.remove(i);
                        return;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    final <E> List<E> objects(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) list);
        }
    }

    private static boolean containsSame(List<Object> list, Object object) {
        for (Object o : list) {
            if (o == object) {
                return true;
            }
        }
        return false;
    }
}
