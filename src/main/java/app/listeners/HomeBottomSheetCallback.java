/*
 * Keeps the home screen's menu overlay in step with its bottom sheet. The overlay shows only while
 * the sheet is fully expanded and hides in every other state, including dragging and settling.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HomeActivity activity;

    public HomeBottomSheetCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        HomeActivity activity = this.activity;
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // If the keyboard card is showing, expanding first takes focus from the prompt field.
            // It then hides the soft keyboard using that field's window token, and finally hides
            // the card.
            if (activity.keyboardCard.getVisibility() == View.VISIBLE) {
                activity.promptEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                imm.hideSoftInputFromWindow(activity.promptEdit.getWindowToken(), 0);
                activity.keyboardCard.setVisibility(View.GONE);
            }
            activity.menuOverlay.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.menuOverlay.setVisibility(View.GONE);
            return;
        }
    }
}
