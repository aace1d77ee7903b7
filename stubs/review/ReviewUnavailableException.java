// Stand-in for Play In-App Review's ReviewException(PLAY_STORE_NOT_FOUND) under the name
// review.ReviewUnavailableException.
package review;

public class ReviewUnavailableException extends Exception {
    public ReviewUnavailableException() {
        super("Review Error(-1): The Play Store app is either not installed or not the official version.");
    }
}
