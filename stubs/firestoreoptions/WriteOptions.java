// Stand-in for com.google.firebase.firestore.SetOptions.merge() under the name firestoreoptions.WriteOptions.preset
// (the same object as s8.s_2.d).
package firestoreoptions;

import s8.s_2;

public final class WriteOptions {
    public static final s_2 preset = s_2.d;
}
