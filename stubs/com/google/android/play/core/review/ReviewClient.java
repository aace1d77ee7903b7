// Stand-in for Play In-App Review's service client (com.google.android.play.core.review.zzi). As on a
// device without the Play Store, connector is null, so requestReviewFlow fails at once with ReviewException (AppHelper.requestInAppReview's own failure path).
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.internal.PlayLogger;
import com.google.android.play.core.internal.ServiceConnector;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    /** The Play Store service connection; null: no Play Store here. */
    public final ServiceConnector connector;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.connector = null;
    }
}
