// Stand-in for androidx.core.content.res.ResourcesCompat under its obfuscated name z.f_2:
// a_2.a = getDrawable, b_2.a = getColor, field a = the scratch TypedValue.
package z;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class f_2 extends ResourcesCompat {
    public static final ThreadLocal<TypedValue> a = sTempTypedValue;

    public static final class a_2 {
        public static Drawable a(Resources res, int id, Resources.Theme theme) {
            return getDrawable(res, id, theme);
        }
    }

    public static final class b_2 {
        public static int a(Resources res, int id, Resources.Theme theme) {
            return getColor(res, id, theme);
        }
    }
}
