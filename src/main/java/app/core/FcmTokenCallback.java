package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenCallback implements OnCompleteListener, OnFailureListener {

    public final String token;

    public FcmTokenCallback(String token) {
        this.token = token;
    }

    @Override
    public final void onComplete(Task task) {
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
