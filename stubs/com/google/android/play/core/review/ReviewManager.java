// Stand-in for Play In-App Review's ReviewManager (its implementation as ReviewManagerFactory.create builds it):
// client = the review service client, handler = a main-looper Handler for the review dialog's result.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

/**
 * A class without the library interface's requestReviewFlow and launchReviewFlow.
 */
public final class ReviewManager {
    public final ReviewClient client;
    public final Handler handler;

    public ReviewManager(ReviewClient client) {
        this.client = client;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
