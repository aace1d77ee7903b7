/*
 * On every scroll change of the watched view, however small, sends a request to hide the soft
 * keyboard of HomeActivity's guideSearchEdit; the scroll positions are not used.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennerel.chatgpt.activity.HomeActivity;

public final class HomeKeyboardHideListener implements View.OnScrollChangeListener {
    public final HomeActivity activity;

    public HomeKeyboardHideListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeActivity homeActivity = this.activity;
        ((InputMethodManager) homeActivity.getSystemService("input_method")).hideSoftInputFromWindow(homeActivity.guideSearchEdit.getWindowToken(), 0);
    }
}
