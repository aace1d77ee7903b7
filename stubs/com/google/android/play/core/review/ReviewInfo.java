// Stand-in for com.google.android.play.core.review.ReviewInfo: isNoOp() and the confirmation PendingIntent.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public boolean isNoOp() {
        return noOp;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
