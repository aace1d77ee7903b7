/*
 * Keeps the chat room's overlay and keyboard card in step with the bottom sheet. Expanding the
 * sheet closes the keyboard card and shows the foreground overlay; any other state hides the
 * overlay.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

public final class ChatSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ChatRoomActivity activity;

    public ChatSheetCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        ChatRoomActivity ctx = activity;
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            if (ctx.chatCardKeyboard.getVisibility() == View.VISIBLE) {
                // Focus is cleared and the soft keyboard closed before the card is hidden, so the
                // keyboard does not stay open over the expanded sheet.
                ctx.chatResponseText.clearFocus();
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ctx.chatResponseText.getWindowToken(), 0);
                ctx.chatCardKeyboard.setVisibility(View.GONE);
            }
            ctx.foregroundView.setVisibility(View.VISIBLE);
        } else {
            // Every non-expanded state, including dragging and settling, hides the overlay.
            ctx.foregroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
