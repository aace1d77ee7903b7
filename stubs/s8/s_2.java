// Stand-in for com.google.firebase.firestore.SetOptions under its obfuscated name: d = SetOptions.merge().
package s8;

public final class s_2 {
    public static final s_2 d = new s_2(true);

    public final boolean merge;

    private s_2(boolean merge) {
        this.merge = merge;
    }
}
