// Stand-in for com.google.android.play.core.review.model.ReviewErrorCode (PLAY_STORE_NOT_FOUND).
package com.google.android.play.core.review.model;

public final class ReviewErrorCode {
    /**
     * Only one of the library's codes.
     */
    public static final int PLAY_STORE_NOT_FOUND = -1;
}
