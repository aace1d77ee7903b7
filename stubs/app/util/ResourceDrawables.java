// Stand-in for androidx.core.content.res.ResourcesCompat under the name app.util.ResourceDrawables
// (Loader/DrawableLoader = getDrawable, Colors/ColorCompat = getColor). The compat., res. and resutil.
// ResourceDrawables names extend this class.
package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public class ResourceDrawables extends ResourcesCompat {
    public static final ThreadLocal<TypedValue> tempValue = sTempTypedValue;
    public static final ThreadLocal<TypedValue> tempTypedValue = sTempTypedValue;
    public static final ThreadLocal<TypedValue> typedValueCache = sTempTypedValue;

    public static final class Loader {
        public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(res, id, theme);
        }
    }

    public static final class DrawableLoader {
        public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(res, id, theme);
        }
    }

    public static final class Colors {
        public static int getColor(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getColor(res, id, theme);
        }
    }

    public static final class ColorCompat {
        public static int getColor(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getColor(res, id, theme);
        }
    }
}
