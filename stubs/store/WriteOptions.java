// Stand-in for com.google.firebase.firestore.SetOptions.merge() under the name store.WriteOptions.MERGE
// (the same object as s8.s_2.d).
package store;

import s8.s_2;

public final class WriteOptions {
    public static final s_2 MERGE = s_2.d;
}
