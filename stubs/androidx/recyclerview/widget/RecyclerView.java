// Stand-in for androidx.recyclerview.widget.RecyclerView (with Adapter, ViewHolder,
// LayoutManager, ItemAnimator): a plain view group that creates and binds one holder per item the
// adapter reports (using its view types), keeps them in adapter order, and applies every notify
// at once; children are laid out by the layout manager (vertical or
// horizontal list, grid). Nothing is recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Never scrolls and lays out every item; the library lays out only the items in view and scrolls
 * them.
 */
public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new SimpleItemAnimator();
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Set<ViewHolder> dirty = Collections.newSetFromMap(new IdentityHashMap<>());

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- configuration ----

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        pending.clear();
        dirty.clear();
        removeAllViews();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(this);
            dataSetChanged();
        }
    }

    public void setLayoutManager(LayoutManager manager) {
        // With no layout manager, items still lay out as a vertical list; the library skips layout
        // and shows nothing.
        layoutManager = manager;
        requestLayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    // ---- adapter updates ----

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private ViewHolder create(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.itemViewType = type;
        View view = holder.itemView;
        // An item view that already has a parent is detached here; the library throws
        // IllegalStateException instead.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return holder;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    private void insertHolder(int position) {
        ViewHolder holder = create(position);
        holders.add(position, holder);
        addView(holder.itemView, position);
        renumber();
        dirty.add(holder);
    }

    private void removeHolder(int position) {
        ViewHolder holder = holders.remove(position);
        removeView(holder.itemView);
        holder.position = NO_POSITION;
        dirty.remove(holder);
    }

    /** Rebinds the holder at position, replacing it when the item's view type changed. */
    private void rebind(int position) {
        ViewHolder holder = holders.get(position);
        if (adapter.getItemViewType(position) != holder.itemViewType) {
            removeHolder(position);
            holder = create(position);
            holders.add(position, holder);
            addView(holder.itemView, position);
        }
        bind(holder, position);
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    /**
     * As the real view does, applies adapter changes on a later main-looper pass: the structural changes in the
     * order notified, then one bind of every holder they touched.
     */
    private void schedule(Runnable change) {
        pending.add(change);
        if (pending.size() == 1) {
            new Handler(Looper.getMainLooper()).post(this::applyPending);
        }
    }

    private void applyPending() {
        List<Runnable> changes = new ArrayList<>(pending);
        pending.clear();
        if (adapter == null) {
            return;
        }
        for (Runnable change : changes) {
            change.run();
        }
        int count = itemCount();
        while (holders.size() > count) {
            removeHolder(holders.size() - 1);
        }
        while (holders.size() < count) {
            insertHolder(holders.size());
        }
        renumber();
        for (int i = 0; i < holders.size(); i++) {
            if (dirty.contains(holders.get(i))) {
                rebind(i);
            }
        }
        dirty.clear();
        requestLayout();
    }

    void dataSetChanged() {
        schedule(() -> dirty.addAll(holders));
    }

    void rangeChanged(int start, int count) {
        schedule(() -> {
            for (int i = Math.max(0, start); i < Math.min(start + count, holders.size()); i++) {
                dirty.add(holders.get(i));
            }
        });
    }

    void rangeInserted(int start, int count) {
        schedule(() -> {
            int items = itemCount();
            for (int i = Math.max(0, start); i < start + count && i <= holders.size() && holders.size() < items; i++) {
                insertHolder(i);
            }
        });
    }

    void rangeRemoved(int start, int count) {
        schedule(() -> {
            for (int n = 0; n < count && start >= 0 && start < holders.size(); n++) {
                removeHolder(start);
            }
            renumber();
        });
    }

    // ---- layout ----

    private boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).orientation == VERTICAL;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width;
        int height;
        if (!isVertical()) {
            int sumW = 0;
            int maxH = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(getChildMeasureSpec(unspecified, 0, lp.width),
                        getChildMeasureSpec(heightSpec, padH + lp.topMargin + lp.bottomMargin, lp.height));
                sumW += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            width = resolveSize(sumW + padW, widthSpec);
            height = resolveSize(maxH + padH, heightSpec);
        } else {
            int spans = spanCount();
            int available = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec) - padW;
            int maxW = 0;
            int sumH = 0;
            int rowH = 0;
            int col = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec;
                if (spans > 1 && available > 0) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0, available / spans - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
                } else {
                    childWidthSpec = getChildMeasureSpec(widthSpec, padW + lp.leftMargin + lp.rightMargin, lp.width);
                }
                child.measure(childWidthSpec, getChildMeasureSpec(unspecified, 0, lp.height));
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                maxW = Math.max(maxW, (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin) * spans);
                rowH = Math.max(rowH, h);
                if (++col == spans) {
                    sumH += rowH;
                    rowH = 0;
                    col = 0;
                }
            }
            sumH += rowH;
            width = resolveSize(maxW + padW, widthSpec);
            height = resolveSize(sumH + padH, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (!isVertical()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                x += lp.leftMargin;
                child.layout(x, y + lp.topMargin, x + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.rightMargin;
            }
            return;
        }
        int spans = spanCount();
        int colWidth = (r - l - getPaddingLeft() - getPaddingRight()) / spans;
        int col = 0;
        int rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + col * colWidth + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowH = Math.max(rowH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (++col == spans) {
                y += rowH;
                rowH = 0;
                col = 0;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                rv.dataSetChanged();
            }
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                rv.rangeChanged(start, count);
            }
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                rv.rangeInserted(start, count);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                rv.rangeRemoved(position, 1);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // Returns the position set by the last applied pass, so it can be stale between a
            // notify and that main-looper pass; the library adjusts the position for pending
            // updates.
            return position;
        }

        public final void setIsRecyclable(boolean value) {
        }

    }

    /**
     * Holds no layout logic, because RecyclerView lays out children itself from the manager's
     * type, so a custom subclass is laid out as a vertical list.
     */
    public abstract static class LayoutManager {
    }

    /**
     * No item change is ever animated; the library animates inserts, removes and changes through
     * its item animator.
     */
    public abstract static class ItemAnimator {
    }
}
