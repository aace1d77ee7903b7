/*
 * Runs one of several deferred steps picked by an integer action code, with target cast to the
 * type that code expects. A code and target that don't match fail with ClassCastException when
 * run. Codes 0 to 3 act on views of the settings screen, a dialog or the conversation fragment.
 * Any other code drives a clean-up loop on an IdleConnectionPool until it returns -1.
 */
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
    /**
     * Untyped so that one class can serve every action; its real type is set by the action code.
     */
    public final Object target;

    public DelayedActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) target;
                View view = settingActivity.themeOneLayout;
                Resources resources = settingActivity.getResources();
                view.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.theme_corner_up_background, null));
                // Scales Y from 0 to full height over 500 ms, so the second theme row unfolds
                // under the first. The first row has just switched to the corner-up drawable so
                // the two rows join.
                Animation animation = new ScaleAnimation(1f, 1f, 0f, 1f);
                animation.setDuration(500);
                settingActivity.themeTwoLayout.setAnimation(animation);
                settingActivity.themeTwoLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            case 2:
                ConversationFragment fragment = (ConversationFragment) target;
                fragment.questionsGuide.setVisibility(View.GONE);
                break;
            case 3:
                ConversationAdapterListener adapterListener = (ConversationAdapterListener) target;
                // Returns the guide to its untranslated position over 200 ms. A
                // ViewPropertyAnimator starts on its own, so no start() call is needed.
                adapterListener.fragment.questionsGuide.animate().translationY(0).setDuration(200);
                break;
            default:
                IdleConnectionPool pool = (IdleConnectionPool) target;
                long waitNanos;
                // Repeats clean-up until it reports -1, waiting the returned nanoseconds in between
                while ((waitNanos = pool.cleanUp(System.nanoTime())) != -1) {
                    // A return of 0 skips the wait and calls cleanUp again at once.
                    if (waitNanos > 0) {
                        // Object.wait takes milliseconds plus a 0 to 999999 nanosecond remainder,
                        // so the value is split. For example, 2500000 ns becomes 2 ms and 500000
                        // ns.
                        long waitMillis = waitNanos / 1000000L;
                        waitNanos -= waitMillis * 1000000L;
                        // wait needs the pool's monitor, or it throws
                        // IllegalMonitorStateException. Holding it also lets a notify on the pool
                        // end the wait early.
                        synchronized (pool) {
                            try {
                                pool.wait(waitMillis, (int) waitNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
