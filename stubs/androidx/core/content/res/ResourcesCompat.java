// Stand-in for androidx.core.content.res.ResourcesCompat: theme-aware drawable and colour lookups on
// the real android.content.res.Resources. The one implementation behind z.f_2 and the
// ResourceDrawables/ResourceHelper names.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ResourcesCompat {
    /** Scratch TypedValue per thread (sTempTypedValue). */
    public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<>();

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
