/*
 * Calls moveToNextPage on the onboarding activity unless it is finishing. OnBoardTaskListener
 * posts it 10 seconds after sign-in, so onboarding moves on even without an API key.
 */
package app.listeners;

import com.rennerel.chatgpt.activity.OnBoardActivity;

public final class OnBoardFallbackRunnable implements Runnable {
    public final OnBoardActivity activity;

    public OnBoardFallbackRunnable(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OnBoardActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.moveToNextPage();
        }
    }
}
