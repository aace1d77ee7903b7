// Stand-in for the R8 outline holder androidx.activity.e_2 (small helpers outlined from app code:
// view animations, inflation and string joins).
package androidx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class e_2 {
    /** Returns the animator it is given (the chained call it stood for adds nothing here). */
    public static ViewPropertyAnimator m(ViewPropertyAnimator animator) {
        return animator;
    }

    /** view.animate().translationY(y).setDuration(ms). */
    public static ViewPropertyAnimator n(View view, float y, long ms) {
        return view.animate().translationY(y).setDuration(ms);
    }

    /** LayoutInflater.from(parent.getContext()).inflate(layout, root, attach). */
    public static View l(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static String o(String s, int i) {
        return s + i;
    }

    public static String r(String a, String b, String c) {
        return a + b + c;
    }

    public static String s(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
