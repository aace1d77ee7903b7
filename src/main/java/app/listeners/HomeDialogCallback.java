/*
 * Holds the home activity and a dialog for use as a guide-item listener. The shown class only
 * stores these references and overrides no callback methods.
 */
package app.listeners;

import android.app.Dialog;

import app.chat.ui.GuideQuestionAdapter;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class HomeDialogCallback implements GuideQuestionAdapter.GuideItemListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public HomeDialogCallback(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
