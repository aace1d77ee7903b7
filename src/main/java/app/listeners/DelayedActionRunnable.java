package app.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import chat.ui.ConversationAdapterListener;
import chat.ui.ConversationFragment;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.SettingActivity;
import http.IdleConnectionPool;
import androidx.core.content.res.ResourcesCompat;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DelayedActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int act = this.action;
        switch (act) {
            case 0:
                SettingActivity sA = (SettingActivity) target;
                View view = sA.themeOneLayout;
                Resources resources = sA.getResources();
                view.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.theme_corner_up_background, null));
                Animation animation = new ScaleAnimation(1f, 1f, 0f, 1f);
                animation.setDuration(500);
                sA.themeTwoLayout.setAnimation(animation);
                sA.themeTwoLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                Dialog d = (Dialog) target;
                d.dismiss();
                break;
            case 2:
                ConversationFragment cF = (ConversationFragment) target;
                cF.questionsGuide.setVisibility(View.GONE);
                break;
            case 3:
                ConversationAdapterListener cL = (ConversationAdapterListener) target;
                cL.fragment.questionsGuide.animate().translationY(0).setDuration(200);
                break;
            default:
                IdleConnectionPool l = (IdleConnectionPool) target;
                long j;
                // Repeats clean-up until it reports -1, waiting the returned nanoseconds in between
                while ((j = l.cleanUp(System.nanoTime())) != -1) {
                    if (j > 0) {
                        long ms = j / 1000000L;
                        j -= ms * 1000000L;
                        synchronized (l) {
                            try {
                                l.wait(ms, (int) j);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
