/*
 * Handles the two onboarding continue buttons: flag 0 is the first button and any other flag is
 * the second. Both require a network connection, then start anonymous sign-in on ctx.auth and
 * attach an OnBoardTaskListener for completion and a TaskDispatcher for failure, with different
 * codes for each button. Offline taps log No_Internet_Send and show a toast.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.OnBoardActivity;

import com.google.android.gms.tasks.Task;

public final class OnBoardClickListener implements View.OnClickListener {
    public final int flag;
    public final OnBoardActivity activity;

    public OnBoardClickListener(OnBoardActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OnBoardActivity ctx = activity;
        switch (flag) {
            case 0:
                if (AppHelper.isNetworkConnected(ctx)) {
                    Log.d("onBoardingCheck", "clickEvent: ");
                    // The first button signs in only after ctx.finished is set; until then it
                    // shows a waiting toast.
                    if (ctx.finished) {
                        // Disabling the button stops repeat taps from starting another sign-in;
                        // nothing in this listener turns it back on.
                        ctx.continueButton.setClickable(false);
                        Task signInTask = ctx.auth.signInAnonymously();
                        signInTask.addOnCompleteListener(new OnBoardTaskListener(ctx, 1));
                        signInTask.addOnFailureListener(new TaskDispatcher(14));
                    } else {
                        AppHelper.showToast(ctx, "Wait checking site Connection.", "", "SINGLE");
                    }
                } else {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                }
                break;
            default:
                if (AppHelper.isNetworkConnected(ctx)) {
                    ctx.continueButtonTwo.setClickable(false);
                    // The second button swaps its label for the animation view while sign-in runs.
                    ctx.continueText.setVisibility(View.GONE);
                    ctx.lottieViewTwo.setVisibility(View.VISIBLE);
                    Task signInTask = ctx.auth.signInAnonymously();
                    signInTask.addOnCompleteListener(new OnBoardTaskListener(ctx, 0));
                    signInTask.addOnFailureListener(new TaskDispatcher(13));
                } else {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                }
                break;
        }
    }
}
