/*
 * Runnable that carries out one deferred view change on the home screen, chosen by its flag, for
 * use with post or as an animation end action. Some flags chain: 1 and 16 slide homeDefaultLayout
 * back to x 0 over 120 ms and then run flag 3 or 20, while 6 and 11 slide homeSearchLayout back
 * over 300 ms and then run 19 or 18, which hide homeDefaultLayout. Many flags repeat the same
 * action: 0 and 5 both clear and hide the guide search, and 2, 7, 12 and 17 all hide the
 * regenerate button.
 */
package app.listeners;

import android.view.View;

import com.rennerel.chatgpt.activity.HomeActivity;

public final class DelayedViewUpdate implements Runnable {
    /**
     * Selects the action in run. Values outside 0 to 19, including the 20 that flag 16 chains to,
     * fall to the default branch, which hides homeSearchLayout.
     */
    public final int flag;
    public final HomeActivity activity;

    public DelayedViewUpdate(HomeActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity ctx = activity;
        switch (flag) {
            case 0:
                ctx.guideSearchEdit.setText("");
                ctx.guideSearchLayout.setVisibility(View.GONE);
                break;
            case 1:
                androidx.activity.e_2.m(ctx.homeDefaultLayout.animate().translationX(0.0F).setDuration(120L))
                        .withEndAction(new DelayedViewUpdate(ctx, 3));
                break;
            case 2:
                ctx.regenerateButton.setVisibility(View.GONE);
                break;
            case 3:
                ctx.homeSearchLayout.setVisibility(View.GONE);
                break;
            case 4:
                // The server error is shown only while the activity is not finishing, because this
                // may run after the user has left the screen.
                if (!ctx.isFinishing()) ctx.showServerError();
                break;
            case 5:
                ctx.guideSearchEdit.setText("");
                ctx.guideSearchLayout.setVisibility(View.GONE);
                break;
            case 6:
                androidx.activity.e_2.m(ctx.homeSearchLayout.animate().translationX(0.0F).setDuration(300L))
                        .withEndAction(new DelayedViewUpdate(ctx, 19));
                break;
            case 7:
                ctx.regenerateButton.setVisibility(View.GONE);
                break;
            case 8:
                ctx.bottomConstraint.setVisibility(View.GONE);
                break;
            case 9:
                ctx.lastLayout.setVisibility(View.GONE);
                break;
            case 10:
                ctx.bottomSheetLayout.setVisibility(View.GONE);
                break;
            case 11:
                androidx.activity.e_2.m(ctx.homeSearchLayout.animate().translationX(0.0F).setDuration(300L))
                        .withEndAction(new DelayedViewUpdate(ctx, 18));
                break;
            case 12:
                ctx.regenerateButton.setVisibility(View.GONE);
                break;
            case 13:
                ctx.bottomConstraint.setVisibility(View.GONE);
                break;
            case 14:
                ctx.lastLayout.setVisibility(View.GONE);
                break;
            case 15:
                ctx.bottomSheetLayout.setVisibility(View.GONE);
                break;
            case 16:
                androidx.activity.e_2.m(ctx.homeDefaultLayout.animate().translationX(0.0F).setDuration(120L))
                        .withEndAction(new DelayedViewUpdate(ctx, 20));
                break;
            case 17:
                ctx.regenerateButton.setVisibility(View.GONE);
                break;
            case 18:
                ctx.homeDefaultLayout.setVisibility(View.GONE);
                break;
            case 19:
                ctx.homeDefaultLayout.setVisibility(View.GONE);
                break;
            default:
                ctx.homeSearchLayout.setVisibility(View.GONE);
                break;
        }
    }
}
