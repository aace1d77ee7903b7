// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout around
// its text field; f_2 is a nested listener interface used only as a marker.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface f_2 {
    }
}
