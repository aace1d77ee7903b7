package app.core;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;

public final class FcmTokenCallback implements CompleteListener, FailureListener {

    public final String userId;

    public FcmTokenCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // Stays empty when the task failed; saveUserInfo then leaves out the fcmtoken field.
        String tokenValue = "";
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
