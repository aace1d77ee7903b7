package app.listeners;

import android.util.Log;
import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.OnBoardActivity;

import tasks.PendingTask;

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
                    if (ctx.finished) {
                        ctx.continueButton.setClickable(false);
                        PendingTask signInTask = ctx.auth.signIn();
                        signInTask.addSuccessListener(new OnBoardTaskListener(ctx, 1));
                        signInTask.addFailureListener(new TaskDispatcher(14));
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
                    ctx.continueText.setVisibility(View.GONE);
                    ctx.lottieViewTwo.setVisibility(View.VISIBLE);
                    PendingTask signInTask = ctx.auth.signIn();
                    signInTask.addSuccessListener(new OnBoardTaskListener(ctx, 0));
                    signInTask.addFailureListener(new TaskDispatcher(13));
                } else {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                }
                break;
        }
    }
}
