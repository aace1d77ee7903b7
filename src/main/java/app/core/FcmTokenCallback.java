package app.core;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;

public final class FcmTokenCallback implements CompleteListener, FailureListener {

    public final String token;

    public FcmTokenCallback(String token) {
        this.token = token;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // Stays empty when the task failed; saveUserInfo then leaves out the fcmtoken field.
        String tokenValue = "";
        if (task.isSuccessful()) {
            tokenValue = (String) task.getResult();
        }
        AppHelper.saveUserInfo(tokenValue, token);
    }

    @Override
    public final void onFailure(Exception e) {
        AppHelper.saveUserInfo("", token);
    }
}
