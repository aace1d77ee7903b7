// Stand-in for androidx.core.content.res.ResourcesCompat under the name res.ResourceHelper
// (Drawables.get = getDrawable, Colors.get = getColor).
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class ResourceHelper extends ResourcesCompat {
    public static final class Drawables {
        public static Drawable get(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(res, id, theme);
        }
    }

    public static final class Colors {
        public static int get(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getColor(res, id, theme);
        }
    }
}
