// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog; the implementation is its
// obfuscated name b_2, which this class extends so both names are one dialog.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends b_2 {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
