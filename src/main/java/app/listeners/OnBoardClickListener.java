package app.listeners;

import android.util.Log;
import android.view.View;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.OnBoardActivity;

import com.google.android.gms.tasks.Task;

public final class OnBoardClickListener implements View.OnClickListener {
    public final int flag;
    public final OnBoardActivity activity;

    public OnBoardClickListener(OnBoardActivity ctx, int tag) {
        this.flag = tag;
        this.activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        OnBoardActivity ctx = activity;
        switch (flag) {
            case 0:
                int boardFlag = OnBoardActivity.DEFAULT_FLAG;
                if (AppHelper.isNetworkConnected(ctx)) {
                    Log.d("onBoardingCheck", "clickEvent: ");
                    if (ctx.finished) {
                        ctx.continueButton.setClickable(false);
                        Task sil = ctx.auth.signInAnonymously();
                        sil.addOnCompleteListener(new OnBoardTaskListener(ctx, 1));
                        sil.addOnFailureListener(new TaskDispatcher(14));
                    } else {
                        AppHelper.showToast(ctx, "Wait checking site Connection.", "", "SINGLE");
                    }
                } else {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                }
                break;
            default:
                int defFlag = OnBoardActivity.DEFAULT_FLAG;
                if (AppHelper.isNetworkConnected(ctx)) {
                    ctx.continueButtonTwo.setClickable(false);
                    ctx.continueText.setVisibility(View.GONE);
                    ctx.lottieViewTwo.setVisibility(View.VISIBLE);
                    Task sil = ctx.auth.signInAnonymously();
                    sil.addOnCompleteListener(new OnBoardTaskListener(ctx, 0));
                    sil.addOnFailureListener(new TaskDispatcher(13));
                } else {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                }
                break;
        }
    }
}
