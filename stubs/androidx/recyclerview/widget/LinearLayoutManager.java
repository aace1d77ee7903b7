// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells RecyclerView to lay items out
// in one column (VERTICAL) or one row (HORIZONTAL). (int) is the obfuscated one-argument constructor.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
        this.reverseLayout = false;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

}
