// Stand-in for com.google.android.play.core.review.ReviewException; the stand-in only raises PLAY_STORE_NOT_FOUND.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    /**
     * Same message for every code, and no getErrorCode here.
     */
    public ReviewException(int errorCode) {
        super("Review Error(" + errorCode + "): The Play Store app is either not installed or not the official version.");
    }
}
