// Stand-in for the R8 outline holder io.realm.internal.k (not Realm: helpers outlined from app code —
// an alpha animation, an exception log line and a string join).
package io.realm.internal;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class k {
    /** view.animate().alpha(alpha).setDuration(ms). */
    public static ViewPropertyAnimator g(View view, float alpha, long ms) {
        return view.animate().alpha(alpha).setDuration(ms);
    }

    /** Logs prefix + exception under tag. */
    public static void o(Throwable e, StringBuilder sb, String tag) {
        sb.append(e);
        Log.d(tag, sb.toString());
    }

    public static String i(String a, String b) {
        return a.concat(b);
    }
}
