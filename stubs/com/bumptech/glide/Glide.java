// Stand-in for com.bumptech.glide.Glide: with(context) gives a RequestManager; see RequestBuilder for
// what loads (local images load at once, remote ones leave the view as it is: no network here).
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * Each call builds a new manager here, whereas Glide reuses one per lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
