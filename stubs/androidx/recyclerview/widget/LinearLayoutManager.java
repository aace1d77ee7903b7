// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells RecyclerView to lay items out
// in one column (VERTICAL) or one row (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; the library lays items out from the end when it is true.
        this.orientation = orientation;
    }

}
