package app.chat.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertController;

import app.dialog.AlertDialogBuilder;
import app.util.ResourceDrawables;

import com.rennerel.chatgpt.R;

/**
 * Click handler for the delete entry of a message popup. It only opens a confirmation dialog, and
 * the message is removed solely by ChatRoomDeleteConfirmListener when the positive button is pressed.
 */
public final class DeleteMessageListener implements View.OnClickListener {
    public final int action;
    public final ChatAdapter chatAdapter;
    public final int position;
    public final ChatAdapter.ChatViewHolder chatViewHolder;
    public final PopupWindow popupWindow;

    /**
     * Both constructors store the same five fields and differ only in parameter order.
     */
    public DeleteMessageListener(ChatAdapter chatAdapter, int position, ChatAdapter.ChatViewHolder chatViewHolder, PopupWindow popupWindow, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.position = position;
        this.chatViewHolder = chatViewHolder;
        this.popupWindow = popupWindow;
    }

    public DeleteMessageListener(ChatAdapter chatAdapter, PopupWindow popupWindow, int position, ChatAdapter.ChatViewHolder chatViewHolder, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.popupWindow = popupWindow;
        this.position = position;
        this.chatViewHolder = chatViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is passed on unchanged, and the message is looked up only when the user
        // confirms, so list changes while the dialog is open shift which message is deleted.
        // Each action code maps to a confirm code and a negative-listener code: 0 gives 2 and 8, 1
        // gives 7 and 13, 2 gives 3 and 9, 3 gives 4 and 10, 4 gives 1 and 7, 5 gives 5 and 11, 6
        // gives 6 and 12, and default gives 0 and 6. The negative code is always the confirm code
        // plus 6. All branches build the same dialog text and icon.
        switch (action) {
            case 0:
                popupWindow.dismiss();
                // A new builder is created on every click, so repeated taps open separate dialogs.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams = alertDialogBuilder.params;
                alertParams.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams.d = "Delete Message";
                alertParams.f = "Are you sure that you want to delete this message?";
                alertParams.k = false;
                alertDialogBuilder.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 2, chatViewHolder, chatAdapter));
                alertDialogBuilder.setNegativeListener(new NoOpDialogListener(8));
                alertDialogBuilder.show();
                return;
            case 1:
                popupWindow.dismiss();
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams2 = alertDialogBuilder2.params;
                alertParams2.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams2.d = "Delete Message";
                alertParams2.f = "Are you sure that you want to delete this message?";
                alertParams2.k = false;
                alertDialogBuilder2.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 7, chatViewHolder, chatAdapter));
                alertDialogBuilder2.setNegativeListener(new NoOpDialogListener(13));
                alertDialogBuilder2.show();
                return;
            case 2:
                // Codes 2 and 3 show the dialog first and dismiss the popup afterwards. All other
                // codes dismiss it first.
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams3 = alertDialogBuilder3.params;
                alertParams3.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams3.d = "Delete Message";
                alertParams3.f = "Are you sure that you want to delete this message?";
                alertParams3.k = false;
                alertDialogBuilder3.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 3, chatViewHolder, chatAdapter));
                alertDialogBuilder3.setNegativeListener(new NoOpDialogListener(9));
                alertDialogBuilder3.show();
                popupWindow.dismiss();
                return;
            case 3:
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams4 = alertDialogBuilder4.params;
                alertParams4.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams4.d = "Delete Message";
                alertParams4.f = "Are you sure that you want to delete this message?";
                alertParams4.k = false;
                alertDialogBuilder4.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 4, chatViewHolder, chatAdapter));
                alertDialogBuilder4.setNegativeListener(new NoOpDialogListener(10));
                alertDialogBuilder4.show();
                popupWindow.dismiss();
                return;
            case 4:
                popupWindow.dismiss();
                AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams5 = alertDialogBuilder5.params;
                alertParams5.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams5.d = "Delete Message";
                alertParams5.f = "Are you sure that you want to delete this message?";
                alertParams5.k = false;
                alertDialogBuilder5.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 1, chatViewHolder, chatAdapter));
                alertDialogBuilder5.setNegativeListener(new NoOpDialogListener(7));
                alertDialogBuilder5.show();
                return;
            case 5:
                popupWindow.dismiss();
                AlertDialogBuilder alertDialogBuilder6 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams6 = alertDialogBuilder6.params;
                alertParams6.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams6.d = "Delete Message";
                alertParams6.f = "Are you sure that you want to delete this message?";
                alertParams6.k = false;
                alertDialogBuilder6.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 5, chatViewHolder, chatAdapter));
                alertDialogBuilder6.setNegativeListener(new NoOpDialogListener(11));
                alertDialogBuilder6.show();
                return;
            case 6:
                popupWindow.dismiss();
                AlertDialogBuilder alertDialogBuilder7 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams7 = alertDialogBuilder7.params;
                alertParams7.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams7.d = "Delete Message";
                alertParams7.f = "Are you sure that you want to delete this message?";
                alertParams7.k = false;
                alertDialogBuilder7.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 6, chatViewHolder, chatAdapter));
                alertDialogBuilder7.setNegativeListener(new NoOpDialogListener(12));
                alertDialogBuilder7.show();
                return;
            // Any code above 6 or below 0 lands here and uses confirm code 0.
            default:
                popupWindow.dismiss();
                AlertDialogBuilder alertDialogBuilder8 = new AlertDialogBuilder(chatAdapter.activity);
                AlertController.AlertParams alertParams8 = alertDialogBuilder8.params;
                alertParams8.c = ResourceDrawables.Loader.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams8.d = "Delete Message";
                alertParams8.f = "Are you sure that you want to delete this message?";
                alertParams8.k = false;
                alertDialogBuilder8.setPositiveListener(new ChatRoomDeleteConfirmListener(position, 0, chatViewHolder, chatAdapter));
                alertDialogBuilder8.setNegativeListener(new NoOpDialogListener(6));
                alertDialogBuilder8.show();
                return;
        }
    }
}
