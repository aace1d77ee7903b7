// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator (obfuscated w), the RecyclerView's
// default item animator here; field g = supportsChangeAnimations (no animations are run).
package androidx.recyclerview.widget;

public class w extends RecyclerView.ItemAnimator {
    public boolean g = true;
}
