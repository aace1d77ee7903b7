// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator, the RecyclerView's default item
// animator here; setSupportsChangeAnimations only records the flag (no animations are run).
package androidx.recyclerview.widget;

/**
 * The flag is only stored here; nothing reads it, whereas RecyclerView's SimpleItemAnimator checks
 * it when deciding whether a changed item gets a change animation.
 */
public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
