/*
 * Receives completion of the onboarding sign-in Tasks, whose results are read as Firebase
 * AuthResult. On success, both actions pass the signed-in user's uid to AppHelper.fetchFcmToken
 * when a user is present. Action 0 moves on only once an API key is loaded, trying at once and
 * again through posted runnables at 5 and 10 seconds. The other action moves on straight away.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rennerel.chatgpt.activity.OnBoardActivity;
import com.rennerel.chatgpt.application.App;

import com.google.firebase.auth.AuthResult;
import app.config.ApiSettings;
import app.core.AppHelper;

public final class OnBoardTaskListener implements OnCompleteListener {
    /**
     * Action 0 waits for the API key. Any other value takes the default branch.
     */
    public final int action;
    public final OnBoardActivity activity;

    public OnBoardTaskListener(OnBoardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.action) {
            case 0:
                activity.getClass();
                // A failed task under action 0 does nothing: no log, no retry, no page change.
                if (task.isSuccessful()) {
                    if (!activity.isFinishing()) {
                        ApiSettings apiSettings = App.apiSettings;
                        if (!(apiSettings == null || apiSettings.apiKey == null || App.apiSettings.apiKey.isEmpty())) {
                            activity.moveToNextPage();
                        }
                    }
                    // The token is fetched only when the task has a result with a non-null user.
                    if (!(task.getResult() == null || ((AuthResult) task.getResult()).getUser() == null)) {
                        String userId = ((AuthResult) task.getResult()).getUser().getUid();
                        Log.d("userIdAndroid", "clickEvent: " + userId);
                        AppHelper.fetchFcmToken(userId);
                    }
                    // Retry moving on once the settings may have loaded, then move on regardless
                    new Handler().postDelayed(new OnBoardSessionCheckRunnable(activity), 5000);
                    // Each posted runnable checks isFinishing itself, so a run after the activity
                    // has started finishing does nothing.
                    new Handler().postDelayed(new OnBoardFallbackRunnable(activity), 10000);
                    return;
                }
                return;
            default:
                activity.getClass();
                // Under this action a failure only logs the task's exception and stays on the
                // current page.
                if (!task.isSuccessful()) {
                    Log.d("onBoardingCheck", "task.fail: " + task.getException());
                    return;
                }
                if (!(task.getResult() == null || ((AuthResult) task.getResult()).getUser() == null)) {
                    Log.d("onBoardingCheck", "clickEvent: ");
                    String userId2 = ((AuthResult) task.getResult()).getUser().getUid();
                    Log.d("onBoardingCheck", "clickEvent: " + userId2);
                    AppHelper.fetchFcmToken(userId2);
                }
                // After success, this action calls moveToNextPage whether or not a user or an API
                // key is present.
                activity.moveToNextPage();
                return;
        }
    }
}
