/*
 * Handles a tap on a delete entry in a chat row's popup menu by mapping its action code to a
 * delete-kind code and opening a confirmation dialog. Action codes 0 to 3 log a response-delete
 * event and dismiss the popup before the dialog opens. Code 4 and every other value log a
 * prompt-delete event and dismiss the popup only after the dialog is shown. On OK, the dialog
 * passes position, the delete-kind code, holder and adapter to HomeDeleteConfirmListener, which
 * does the follow-up work.
 */
package app.chat.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertController;

import app.core.AppHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;

public final class DeleteMenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final HomeChatAdapter adapter;
    /**
     * Row index fixed when the listener is built and handed unchanged to the confirm listener, so
     * it reflects the list as it was when the menu opened.
     */
    public final int position;
    public final HomeChatAdapter.ChatViewHolder holder;
    public final PopupWindow popupWindow;

    public DeleteMenuClickListener(HomeChatAdapter adapter, int position, HomeChatAdapter.ChatViewHolder holder, PopupWindow popupWindow, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    /**
     * Same fields as the other constructor, with the popup and position arguments in swapped
     * order.
     */
    public DeleteMenuClickListener(HomeChatAdapter adapter, PopupWindow popupWindow, int position, HomeChatAdapter.ChatViewHolder holder, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The action code is translated into a delete-kind code: 0 gives 1, 1 gives 5, 2 gives 4,
        // 3 gives 2 and 4 gives 0. A value such as 7 or -1 falls to the default branch and gives
        // 3.
        switch (this.actionType) {
            case 0:
                this.popupWindow.dismiss();
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Delete_tap");
                showDeleteDialog(1);
                return;
            case 1:
                this.popupWindow.dismiss();
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Delete_tap");
                showDeleteDialog(5);
                return;
            case 2:
                this.popupWindow.dismiss();
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Delete_tap");
                showDeleteDialog(4);
                return;
            case 3:
                this.popupWindow.dismiss();
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Delete_tap");
                showDeleteDialog(2);
                return;
            case 4:
                // In the prompt cases the dialog is built from the activity rather than the popup,
                // so dismissing the popup after showing it leaves the dialog open.
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Prompt_Delete_tap");
                showDeleteDialog(0);
                this.popupWindow.dismiss();
                return;
            default:
                AppHelper.logAnalyticsEvent(this.adapter.activity, "Prompt_Delete_tap");
                showDeleteDialog(3);
                this.popupWindow.dismiss();
        }
    }

    // Shows a non-cancelable confirmation; deleteType tells the confirm and cancel handlers which item kind is meant
    private void showDeleteDialog(int deleteType) {
        Activity activity = this.adapter.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_delete_24, null);
        // Icon, title, message and the cancelable flag are written straight into the builder's
        // shared AlertParams, which is where the builder's setters store them too.
        AlertController.AlertParams params = builder.P;
        params.mIcon = drawable;
        params.mTitle = "Delete Message";
        params.mMessage = "Are you sure that you want to delete this message?";
        // Non-cancelable means back presses and outside taps do not close the dialog, so it only
        // ends through OK or Cancel.
        params.mCancelable = false;
        builder.setPositiveButton(android.R.string.ok, new HomeDeleteConfirmListener(this.position, deleteType, this.holder, this.adapter));
        builder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(deleteType));
        builder.show();
    }
}
