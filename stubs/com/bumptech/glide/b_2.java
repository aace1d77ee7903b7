// Stand-in for com.bumptech.glide.Glide under its obfuscated name b_2: d(context) = with(context).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 extends Glide {
    public static RequestManager d(Context context) {
        return with(context);
    }
}
