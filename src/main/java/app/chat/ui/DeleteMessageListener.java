/*
 * Opens a confirmation dialog when a message popup's delete entry is clicked. The click closes the
 * popup and builds an AlertDialog on the adapter's activity. The dialog's positive button gets a
 * ChatRoomDeleteConfirmListener carrying the stored position, view holder and adapter, and its
 * negative button gets a NoOpDialogListener. Nothing in the message list is touched here; the
 * class only hands its stored values to the listeners it wires up.
 */
package app.chat.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertController;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;

/**
 * Click handler for the delete entry of a message popup. It only opens a confirmation dialog, and
 * the message is removed solely by ChatRoomDeleteConfirmListener when the positive button is pressed.
 */
public final class DeleteMessageListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 6 have their own cases, and every other value,
     * negative ones included, takes the default case.
     */
    public final int action;
    /**
     * Supplies the activity used both as the dialog's context and as the source of its icon, and
     * is passed through to the confirm listener.
     */
    public final ChatAdapter chatAdapter;
    /**
     * Index handed unchanged to the confirm listener; it is never checked against the message list
     * in this class.
     */
    public final int position;
    /**
     * Not read by this class except to pass it to the confirm listener.
     */
    public final ChatAdapter.ChatViewHolder chatViewHolder;
    /**
     * Dismissed in every branch: before the dialog is shown in most cases, but after it in cases 2
     * and 3.
     */
    public final PopupWindow popupWindow;

    /**
     * Stores the five arguments as final fields and holds no other state, so every click builds a
     * fresh dialog from the same values.
     */
    public DeleteMessageListener(ChatAdapter chatAdapter, int position, ChatAdapter.ChatViewHolder chatViewHolder, PopupWindow popupWindow, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.position = position;
        this.chatViewHolder = chatViewHolder;
        this.popupWindow = popupWindow;
    }

    /**
     * Assigns the same fields as the other constructor but takes the popup second instead of
     * fourth, so both overloads give identical listeners for identical arguments.
     */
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
            // The popup is removed from the screen before the dialog is built and shown over the
            // activity.
            case 0:
                popupWindow.dismiss();
                // A new builder is made on every click, so no dialog state carries over from one
                // click to the next.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(chatAdapter.activity);
                // P holds the builder's parameters, and show reads the fields written below when
                // it creates the dialog, so they must be set before show is called.
                AlertController.AlertParams alertParams = alertDialogBuilder.P;
                // The delete icon is loaded with a null theme, so theme attributes inside the
                // drawable are not resolved against the activity's theme.
                alertParams.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams.mTitle = "Delete Message";
                alertParams.mMessage = "Are you sure that you want to delete this message?";
                // With cancelable false, neither a back press nor a touch outside closes the
                // dialog; only the two buttons do.
                alertParams.mCancelable = false;
                // android.R.string.ok and cancel are framework strings, so the button labels
                // follow the device language while the title and message stay the fixed English
                // literals above.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 2, chatViewHolder, chatAdapter));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(8));
                // show both creates and displays the dialog, and the builder is not kept, so
                // afterwards the dialog is reached only through its buttons.
                alertDialogBuilder.show();
                return;
            // Same dialog as case 0; only the codes given to the two listeners differ.
            case 1:
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams2 = alertDialogBuilder2.P;
                alertParams2.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams2.mTitle = "Delete Message";
                alertParams2.mMessage = "Are you sure that you want to delete this message?";
                alertParams2.mCancelable = false;
                alertDialogBuilder2.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 7, chatViewHolder, chatAdapter));
                alertDialogBuilder2.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(13));
                alertDialogBuilder2.show();
                return;
            // Here and in case 3 the dialog is shown first and the popup is dismissed afterwards,
            // so both are briefly on screen; once both calls finish, the screen matches the other
            // cases.
            case 2:
                AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams3 = alertDialogBuilder3.P;
                alertParams3.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams3.mTitle = "Delete Message";
                alertParams3.mMessage = "Are you sure that you want to delete this message?";
                alertParams3.mCancelable = false;
                alertDialogBuilder3.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 3, chatViewHolder, chatAdapter));
                alertDialogBuilder3.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(9));
                alertDialogBuilder3.show();
                // Because the dismiss comes after show, an exception thrown by show would leave
                // the popup open in this case and in case 3.
                popupWindow.dismiss();
                return;
            case 3:
                AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams4 = alertDialogBuilder4.P;
                alertParams4.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams4.mTitle = "Delete Message";
                alertParams4.mMessage = "Are you sure that you want to delete this message?";
                alertParams4.mCancelable = false;
                alertDialogBuilder4.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 4, chatViewHolder, chatAdapter));
                alertDialogBuilder4.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(10));
                alertDialogBuilder4.show();
                popupWindow.dismiss();
                return;
            // Popup first, then dialog, the same order as cases 0, 1, 5, 6 and default.
            case 4:
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder5 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams5 = alertDialogBuilder5.P;
                alertParams5.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams5.mTitle = "Delete Message";
                alertParams5.mMessage = "Are you sure that you want to delete this message?";
                alertParams5.mCancelable = false;
                alertDialogBuilder5.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 1, chatViewHolder, chatAdapter));
                alertDialogBuilder5.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(7));
                alertDialogBuilder5.show();
                return;
            case 5:
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder6 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams6 = alertDialogBuilder6.P;
                alertParams6.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams6.mTitle = "Delete Message";
                alertParams6.mMessage = "Are you sure that you want to delete this message?";
                alertParams6.mCancelable = false;
                alertDialogBuilder6.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 5, chatViewHolder, chatAdapter));
                alertDialogBuilder6.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(11));
                alertDialogBuilder6.show();
                return;
            case 6:
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder7 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams7 = alertDialogBuilder7.P;
                alertParams7.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams7.mTitle = "Delete Message";
                alertParams7.mMessage = "Are you sure that you want to delete this message?";
                alertParams7.mCancelable = false;
                alertDialogBuilder7.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 6, chatViewHolder, chatAdapter));
                alertDialogBuilder7.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(12));
                alertDialogBuilder7.show();
                return;
            // Reached by any unlisted action such as 7 or -1, and shows the same dialog text, icon
            // and buttons as the numbered cases.
            default:
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder8 = new AlertDialog.Builder(chatAdapter.activity);
                AlertController.AlertParams alertParams8 = alertDialogBuilder8.P;
                alertParams8.mIcon = ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_round_delete_24, null);
                alertParams8.mTitle = "Delete Message";
                alertParams8.mMessage = "Are you sure that you want to delete this message?";
                alertParams8.mCancelable = false;
                alertDialogBuilder8.setPositiveButton(android.R.string.ok, new ChatRoomDeleteConfirmListener(position, 0, chatViewHolder, chatAdapter));
                alertDialogBuilder8.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(6));
                alertDialogBuilder8.show();
                return;
        }
    }
}
