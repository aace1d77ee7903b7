// Stand-in for com.google.firebase.firestore.SetOptions: merge().
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    public static SetOptions merge() {
        return MERGE;
    }

    private SetOptions(boolean merge) {
        this.merge = merge;
    }
}
