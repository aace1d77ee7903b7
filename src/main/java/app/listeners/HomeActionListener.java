/*
 * Binds a HomeActivity to ConversationFragment's guide-action callback type; it declares no
 * methods and only keeps the activity reference.
 */
package app.listeners;

import com.rennerel.chatgpt.activity.HomeActivity;

import chat.ui.ConversationFragment;

public final class HomeActionListener implements ConversationFragment.GuideActionListener {
    public final HomeActivity activity;

    public HomeActionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
