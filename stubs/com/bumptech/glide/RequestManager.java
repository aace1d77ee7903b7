// Stand-in for com.bumptech.glide.RequestManager: load(model) gives a RequestBuilder.
package com.bumptech.glide;

import android.content.Context;

/**
 * Unlike Glide's RequestManager, this one follows no lifecycle and tracks no requests.
 */
public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
