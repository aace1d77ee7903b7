// Stand-in for androidx.appcompat.widget.AppCompatTextView (obfuscated f0_2): a real TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class f0_2 extends TextView {
    public f0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
