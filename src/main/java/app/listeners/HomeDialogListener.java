/*
 * Runs the actions of the home screen's dialogs, and every action first dismisses the dialog it
 * was given. The new-conversation path reads the activity's chatRepository and either reopens an
 * existing unused chat through OpenChatRunnable, or saves a fresh PromptItem with a new
 * ChatSuggestion and opens ChatRoomActivity on it. The clear path empties chats inside a Realm
 * transaction and then reloads the home history.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.HomeActivity;

import java.util.ArrayList;

import app.core.AppHelper;
import database.ChatRepository;
import app.data.ClearChatsTransaction;
import prompt.ChatSuggestion;
import model.PromptItem;
import io.realm.RealmList;

/**
 * Handles clicks in the home screen's dialogs. Action 0 (chat-history dialog) opens a new
 * conversation, and any other code (delete-chat dialog) clears all chats.
 */
public final class HomeDialogListener implements View.OnClickListener {
    /**
     * Action 0 is the new-conversation path. Every other value takes the clear path in default.
     */
    public final int action;
    public final HomeActivity activity;
    /**
     * Dismissed at the start of each action, before any repository work or navigation.
     */
    public final Dialog dialog;

    public HomeDialogListener(HomeActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        PromptItem promptItem;
        switch (this.action) {
            case 0:
                HomeActivity activity = this.activity;
                activity.getClass();
                dialog.dismiss();
                ArrayList<PromptItem> chats = new ArrayList<>(activity.chatRepository.getChats());
                // With no chats at all, the search is skipped and a new chat is always created.
                if (!chats.isEmpty()) {
                    // Reuse an untouched "new Conversation" chat (two messages) instead of creating another
                    long existingChatId = 0;
                    int messageCount = 0;
                    // The loop stops at the first "new Conversation" chat with exactly two
                    // messages. If none has two, messageCount ends as the last match's count and no
                    // chat is reused.
                    for (int index = 0; index < chats.size(); index++) {
                        // Titles are trimmed and compared case-sensitively. For example, with
                        // titles A, then new Conversation with 3 messages, then new Conversation
                        // with 2 messages, the loop stops at the third chat and reopens its id.
                        if (chats.get(index).getTitle().trim().equals("new Conversation")) {
                            existingChatId = chats.get(index).getId();
                            messageCount = chats.get(index).getMessages().size();
                            if (messageCount == 2) {
                                break;
                            }
                        }
                    }
                    if (messageCount == 2) {
                        // The chat is reopened after a 100 ms delay through OpenChatRunnable with
                        // code 1, and no new chat or analytics event is created.
                        new android.os.Handler().postDelayed(new OpenChatRunnable(activity, existingChatId, 1), 100L);
                        return;
                    }
                    AppHelper.logAnalyticsEvent(activity, "Convo_create");
                    ChatSuggestion newConvMsg = new ChatSuggestion();
                    // Both ids come from the repository before the save, and the new chat starts
                    // with an empty message list.
                    long suggestionId2 = activity.chatRepository.nextSuggestionId();
                    long chatId2 = activity.chatRepository.nextChatId();
                    newConvMsg.id = suggestionId2;
                    PromptItem newConvChat = new PromptItem();
                    newConvChat.messages = new RealmList<>();
                    newConvChat.id = chatId2;
                    // The title and subtitle are the same string the loop above matches, so a
                    // later tap can find this chat again.
                    newConvChat.title = "new Conversation";
                    newConvChat.subtitle = "new Conversation";
                    activity.chatRepository.saveChat(newConvChat, newConvMsg);
                    intent = new Intent(activity, ChatRoomActivity.class);
                    promptItem = newConvChat;
                } else {
                    AppHelper.logAnalyticsEvent(activity, "Convo_create");
                    ChatSuggestion newConvMsg2 = new ChatSuggestion();
                    long suggestionId3 = activity.chatRepository.nextSuggestionId();
                    long chatId3 = activity.chatRepository.nextChatId();
                    newConvMsg2.id = suggestionId3;
                    PromptItem newConvChat2 = new PromptItem();
                    newConvChat2.messages = new RealmList<>();
                    newConvChat2.id = chatId3;
                    newConvChat2.title = "new Conversation";
                    newConvChat2.subtitle = "new Conversation";
                    activity.chatRepository.saveChat(newConvChat2, newConvMsg2);
                    intent = new Intent(activity, ChatRoomActivity.class);
                    promptItem = newConvChat2;
                }
                // Both creation branches meet here. ChatRoomActivity receives from=newConversation
                // and the new chat's id.
                intent.putExtra("from", "newConversation");
                intent.putExtra("chatId", promptItem.getId());
                activity.startActivity(intent);
                return;
            default:
                HomeActivity activity2 = this.activity;
                activity2.getClass();
                dialog.dismiss();
                // The toast and analytics event run before the transaction, so they appear
                // whatever the transaction does.
                AppHelper.showToast(activity2, "Chat cleared", "", "SINGLE");
                AppHelper.logAnalyticsEvent(activity2, "Home_Clear_Chat_done");
                ChatRepository repository = activity2.chatRepository;
                try {
                    // Any exception from the transaction is ignored, and loadChatHistory still
                    // runs to refresh the home list.
                    repository.realm.executeTransaction(new ClearChatsTransaction(repository));
                } catch (Exception e) {
                }
                activity2.loadChatHistory();
                return;
        }
    }
}
