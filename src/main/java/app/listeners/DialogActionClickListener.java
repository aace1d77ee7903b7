/*
 * A click handler shared by several dialogs, where the action code decides how the untyped target,
 * dialog and extra references are cast. Code 0 resets a chat room after the user confirms asking
 * again. Code 1 applies a rename. Code 2 continues an existing chat from the home screen. Any
 * other code shares a chat message as plain text from a bottom sheet; there the roles swap, with
 * target holding the sheet, extra the activity and dialog the message. Callers must pass arguments
 * in the order the chosen case casts them.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.core.AppHelper;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.HomeActivity;
import model.ChatMessage;
import prompt.ChatSuggestion;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object dialog;
    public final Object extra;

    /**
     * extra is typed as KeyEvent.Callback. TextView and EditText (as Views) and Activity all
     * implement it, which matches the casts in cases 0, 1 and the share case.
     */
    public DialogActionClickListener(Object target, KeyEvent.Callback extra, Object dialog, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.dialog = dialog;
    }

    /**
     * Fixes the action to 2, the continue-existing-chat case, so callers don't pass a code.
     */
    public DialogActionClickListener(HomeActivity homeActivity, Dialog dialog, ChatSuggestion chatSuggestion) {
        this.action = 2;
        this.target = homeActivity;
        this.dialog = dialog;
        this.extra = chatSuggestion;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {

            case 0: { // Ask again: yes
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) target;
                TextView yesTextView = (TextView) extra;
                Dialog chatDialog = (Dialog) dialog;

                // Makes the yes button unclickable before anything else, so further taps don't
                // start the reset again while the dialog closes.
                yesTextView.setClickable(false);
                chatDialog.dismiss();

                AppHelper.logAnalyticsEvent(chatRoomActivity, "Home_Nav_Chat_AskAgain_Yes");

                // The reset depends on how the chat room was opened, read from the "from" extra.
                // Any other value leaves the chat as it is, apart from the dismiss and the event.
                String intentFrom = chatRoomActivity.getIntent().getStringExtra("from");
                switch (intentFrom) {
                    case "newConversation":
                        // Clear existing chat and messages
                        chatRoomActivity.chatRepository.deleteMessages(chatRoomActivity.chatId);
                        chatRoomActivity.chatMessages.clear();
                        chatRoomActivity.chatAdapter.notifyDataSetChanged();
                        // A new conversation starts over with its intro messages. The
                        // prompt-history and guide paths below instead reset response tracking and
                        // show the default responses.
                        chatRoomActivity.addIntroMessages();
                        break;
                    case "promptHistory":
                    case "guide":
                        // Clear existing chat and messages
                        chatRoomActivity.chatRepository.deleteMessages(chatRoomActivity.chatId);
                        chatRoomActivity.chatMessages.clear();
                        chatRoomActivity.chatAdapter.notifyDataSetChanged();

                        // Reset flags
                        chatRoomActivity.currentChat.hasResponse = false;
                        // Together with hasResponse, this clears the record of the last response,
                        // so the restarted chat counts as having none.
                        chatRoomActivity.lastResponseIndex = -1;

                        // Reinitialize and hide restart UI
                        chatRoomActivity.showDefaultResponses();
                        chatRoomActivity.restartConversationLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            }

            case 1: { // Rename conversation
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) target;
                EditText nameEditText = (EditText) extra;
                Dialog renameDialog = (Dialog) dialog;

                // Renames only when the text is not empty, a current chat exists and the name
                // differs from its title. Otherwise nothing is saved and the dialog stays open, so
                // a blank or unchanged name is ignored.
                if (nameEditText.getText().toString() != null && !nameEditText.getText().toString().isEmpty()
                        && chatRoomActivity.currentChat != null
                        && !nameEditText.getText().toString().equals(chatRoomActivity.currentChat.title)) {
                    // Saves through the repository first, then copies the title onto the in-memory
                    // chat so the screen matches storage.
                    chatRoomActivity.chatRepository.renameChat(chatRoomActivity.chatId, nameEditText.getText().toString());
                    chatRoomActivity.currentChat.title = nameEditText.getText().toString();
                    AppHelper.logAnalyticsEvent(chatRoomActivity, "Home_Nav_Chat_Rename_Done");
                    AppHelper.showToast(chatRoomActivity, "Conversation renamed", "", "SINGLE");
                    renameDialog.dismiss();
                }
                break;
            }

            case 2: { // Continue with an already existing chat
                HomeActivity homeActivity = (HomeActivity) target;
                Dialog homeDialog = (Dialog) dialog;
                ChatSuggestion chatSuggestion = (ChatSuggestion) extra;

                homeDialog.dismiss();
                AppHelper.logAnalyticsEvent(homeActivity, "Home_AlreadyExists_Continue");
                // The dialog is closed first, then the suggestion goes to the home activity's
                // scheduleDismiss to carry on with it.
                homeActivity.scheduleDismiss(chatSuggestion);
                break;
            }

            default: { // Share response as plain text
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                Activity activity = (Activity) extra;
                ChatMessage chatMessage = (ChatMessage) dialog;

                bottomSheetDialog.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Response_Share_Text_tap");

                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The shared text reads "Q:" plus the prompt, a line break, "A:" plus the
                // response, then the app name and a store link. It is sent through the system
                // chooser so the user picks the receiving app.
                intent.putExtra(
                        "android.intent.extra.TEXT",
                        "Q:" + chatMessage.getPrompt() + "\nA:" + chatMessage.getResponse() +
                                "\n\nApp Name: " + activity.getResources().getString(R.string.app_name) +
                                "\nhttps://play.google.com/store/apps/details?id=com.rennerel.chatgpt"
                );
                intent.setType("text/plain");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, null));
                break;
            }
        }
    }
}
