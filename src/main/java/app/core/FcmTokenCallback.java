/*
 * Receives the outcome of the FCM token task and always forwards it to AppHelper.saveUserInfo for
 * the stored user id, passing the token on success and an empty string otherwise.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenCallback implements OnCompleteListener, OnFailureListener {

    public final String userId;

    public FcmTokenCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public final void onComplete(Task task) {
        String tokenValue = "";
        // A failed task yields an empty token, so saveUserInfo writes the user record without the
        // fcmtoken key.
        if (task.isSuccessful()) {
            tokenValue = (String) task.getResult();
        }
        AppHelper.saveUserInfo(tokenValue, userId);
    }

    @Override
    public final void onFailure(Exception e) {
        AppHelper.saveUserInfo("", userId);
    }
}
