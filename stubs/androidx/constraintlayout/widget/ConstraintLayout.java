// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a plain LinearLayout that stacks its
// children top to bottom unless android:orientation says otherwise; its children's layout params are
// ConstraintLayout.LayoutParams (margin params).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Constraint attributes are ignored and children are simply stacked; the library positions
 * children by their constraints.
 */
public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!hasOrientation(attrs)) {
            // The default here is vertical, while LinearLayout's own default is horizontal.
            setOrientation(VERTICAL);
        }
    }

    private static boolean hasOrientation(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.orientation
                    || "orientation".equals(attrs.getAttributeName(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(super.generateLayoutParams(p));
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
