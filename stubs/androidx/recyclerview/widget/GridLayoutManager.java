// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical grid of spanCount columns.
// The no-argument constructor is the call whose arguments were lost; it uses two columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager() {
        this(null, 2);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }

}
