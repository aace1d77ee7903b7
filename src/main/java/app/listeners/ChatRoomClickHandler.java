/*
 * Handles every click on the chat room screen with one listener class, where the action number
 * fixed at construction picks the branch in onClick. The branches read and change the
 * ChatRoomActivity's views, preferences, message list and repository directly, so the handler
 * keeps no state of its own beyond that activity and number. Animation follow-ups go to
 * ChatRoomDelayedAction step numbers, and the settings popup passes its item taps to
 * ChatRoomMenuClickListener. Actions 6 and 7 branch on the activity's "from" intent extra, which
 * separates free-form "newConversation" chats from guided "promptHistory" and "guide" chats.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.application.App;

import java.util.Date;
import java.util.Locale;

import database.ChatDeleteTask;
import database.ChatRepository;
import model.ChatMessage2;
import app.core.AppHelper;
import app.dispatch.AnimationEndAction;
import androidx.core.content.res.ResourcesCompat;

public final class ChatRoomClickHandler implements View.OnClickListener {
    public final ChatRoomActivity activity;
    /**
     * Selects the branch in onClick: 0 search close, 1 settings menu, 2 clear input, 3 close
     * keyboard, 4 voice input, 5 read-aloud toggle, 6 restart, 7 send, 8 back, and any other value
     * deletes the chat.
     */
    public final int action;

    public ChatRoomClickHandler(ChatRoomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // subtitle is the empty second line for single-line toasts; toneStyle stays "DOUBLE"
        // unless the offline path of action 7 sets it to "SINGLE" before its toast.
        String subtitle = "";
        String toneStyle = "DOUBLE";
        switch (this.action) {
            case 0:
                // With text in the search field, a tap only clears it; only a tap on an empty
                // field leaves search mode.
                if (!activity.searchConversation.getText().toString().isEmpty()) {
                    activity.searchConversation.setText("");
                    return;
                }
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchConversation.getWindowToken(), 0);
                // The default bar is made visible but parked off-screen at -1500 so it can slide
                // back in instead of popping into place.
                activity.defaultTopLayout.setVisibility(View.VISIBLE);
                activity.defaultTopLayout.setTranslationX(-1500.0f);
                // ChatRoomDelayedAction step 2 slides the default bar to x 0 over 120 ms and then
                // chains step 6, which hides the search bar.
                androidx.activity.e_2.m(activity.searchTopConversationLayout.animate().translationX(1500.0f).setDuration(120L))
                        .withStartAction(new ChatRoomDelayedAction(activity, 2));
                // Search mode hid the bottom input area through ChatRoomDelayedAction step 4 or 9,
                // so it must be made visible again here.
                activity.chatBottomLayout.setVisibility(View.VISIBLE);
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.chatBottomLayout, 0.0f, 120L)).withEndAction(new AnimationEndAction(3));
                // Only new conversations get the bottom sheet back; search mode had moved it to
                // translationY 400 and hidden it through step 5 or 10.
                if (activity.getIntent().getStringExtra("from").equals("newConversation")) {
                    activity.bottomSheetDialog.setVisibility(View.VISIBLE);
                    androidx.activity.e_2.m(activity.bottomSheetDialog.animate().translationY(0.0f).setDuration(120L))
                            .withEndAction(new AnimationEndAction(4));
                    return;
                }
                return;
            case 1:
                activity.getClass();
                // The settings menu is a focusable popup, full width and as tall as its content,
                // shown directly below the tapped view.
                PopupWindow popupWindow = new PopupWindow(activity);
                View menuView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.chat_room_setting_menu, null);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(menuView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(view);
                ImageView searchImage = (ImageView) menuView.findViewById(R.id.search_image);
                ImageView renameImage = (ImageView) menuView.findViewById(R.id.rename_chat_image);
                ImageView deleteImage = (ImageView) menuView.findViewById(R.id.delete_image);
                ImageView restartImage = (ImageView) menuView.findViewById(R.id.re_conv_image);
                TextView searchText = (TextView) menuView.findViewById(R.id.search_menu);
                TextView renameText = (TextView) menuView.findViewById(R.id.rename_chat_menu);
                TextView deleteText = (TextView) menuView.findViewById(R.id.delete_menu);
                TextView restartText = (TextView) menuView.findViewById(R.id.restart_conversation_menu);
                // A failed drawable lookup is swallowed: the icons after it keep their inflated
                // images, and the listeners below are still attached.
                try {
                    Resources resources = activity.getResources();
                    searchImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_round_search_24, null));
                    renameImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_drive_file_rename_outline_24, null));
                    deleteImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_delete_24, null));
                    restartImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_restart_alt_24, null));
                } catch (Exception e) {
                }
                // Icon and label of each row share one behaviour: 0/1 search, 2/3 rename, 4/5
                // delete, 6/7 restart, and each listener receives this popup so it can dismiss it.
                searchImage.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 0));
                searchText.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 1));
                renameText.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 2));
                renameImage.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 3));
                deleteText.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 4));
                deleteImage.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 5));
                restartText.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 6));
                restartImage.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 7));
                return;
            case 2:
                // Clears the typed prompt and, if a selected guide card is showing, hides it as
                // well.
                activity.chatResponseText.setText("");
                if (activity.selectedGuideCardConversation.getVisibility() == View.VISIBLE) {
                    activity.selectedGuideCardConversation.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                // Focus is cleared before the keyboard is hidden, and then the chatCardKeyboard
                // panel is hidden too.
                activity.chatResponseText.clearFocus();
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.chatResponseText.getWindowToken(), 0);
                activity.chatCardKeyboard.setVisibility(View.GONE);
                return;
            case 4:
                activity.getClass();
                // Builds a free-form speech recognition request and hands it to the activity's
                // speechLauncher.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                // Same key as the line above, so this string replaces the Locale value and the
                // request carries "en_US".
                intent.putExtra("android.speech.extra.LANGUAGE", "en_US");
                intent.putExtra("android.speech.extra.PROMPT", "Okay, I am listening");
                // Any exception from launch is reported as a "Microphone not supported by device"
                // toast instead of crashing the click.
                try {
                    activity.speechLauncher.launch(intent);
                    return;
                } catch (Exception e) {
                    AppHelper.showToast(activity, "Microphone not supported by device", subtitle, "SINGLE");
                    return;
                }
            case 5:
                // The stored "IsSpeakable" string decides the state: "Yes" takes the disable
                // branch, and any other value takes the enable branch. Icon, tint, toast, stored
                // value and analytics event all switch together.
                if (activity.preferences.readString("IsSpeakable").equals("Yes")) {
                    activity.chatRoomVolume.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_mute_24, null));
                    activity.chatRoomVolume.setBackgroundTintList(ColorStateList
                            .valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.edit_constraint_color, null)));
                    AppHelper.showToast(activity, "Read Out Loud Disabled", "AI will stop reading out responses loudly", "DOUBLE");
                    activity.preferences.writeString("IsSpeakable", "No");
                    AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Voice_Off_tap");
                    return;
                } else {
                    activity.chatRoomVolume.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_up_24, null));
                    activity.chatRoomVolume.setBackgroundTintList(ColorStateList
                            .valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                    AppHelper.showToast(activity, "Read Out Loud Enabled", "AI will start reading out responses loudly", "DOUBLE");
                    activity.preferences.writeString("IsSpeakable", "Yes");
                    AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Voice_On_tap");
                    return;
                }
            case 6:
                // Clickable is turned off first and is turned back on only on the two paths below
                // that also hide the restart layout; the premium redirect and the newConversation
                // path without a lastSentPrompt leave it unclickable.
                activity.restartConversationLayout.setClickable(false);
                // getClass() throws NullPointerException when the "from" extra is absent, so the
                // switch never receives null.
                String from = activity.getIntent().getStringExtra("from");
                from.getClass();
                // c starts at 65535, which no case below uses, so an unrecognised "from" ends in
                // default and does nothing. Each hash case is confirmed with equals, so a
                // colliding string cannot take a branch.
                char c = 65535;
                switch (from.hashCode()) {
                    case -845583805:
                        if (from.equals("newConversation"))
                            c = 0;
                        break;
                    case -481391984:
                        if (from.equals("promptHistory"))
                            c = 1;
                        break;
                    case 98712316:
                        if (from.equals("guide"))
                            c = 2;
                        break;
                    default:
                        break;
                }
                switch (c) {
                    case 0:
                        // Free users who have used up the free prompts are sent to the premium screen
                        if (!AppHelper.isPremiumUser(activity) && App.appConfig.freeInput <= App.userData.promptsCount) {
                            Intent chatExceedIntent2 = new Intent(activity, PremiumActivity.class);
                            chatExceedIntent2.putExtra("From", "ChatExceed");
                            chatExceedIntent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(chatExceedIntent2);
                            return;
                        }
                        // Regenerating needs a prompt that was already sent; with none, the tap
                        // does nothing past the premium check.
                        if (activity.lastSentPrompt != null && !activity.lastSentPrompt.isEmpty()) {
                            activity.restartConversationLayout.setVisibility(View.GONE);
                            activity.restartConversationLayout.setClickable(true);
                            activity.constraintChatWaitPrompt.setVisibility(View.VISIBLE);
                            activity.chatSendPromptLayout.setVisibility(View.GONE);
                            // A "guideWait" entry is appended at the end of chatMessages before
                            // fetchResponseFromApi is called with the last prompt and mode
                            // "regenerate".
                            ChatMessage2 chatMessage2 = new ChatMessage2();
                            chatMessage2.type = "guideWait";
                            chatMessage2.imagePath = "";
                            chatMessage2.setDate(new Date());
                            chatMessage2.setQuestionKey("");
                            activity.chatMessages.add(chatMessage2);
                            // The range starts at the new item's index: with 5 messages after the
                            // add, this calls notifyItemRangeChanged(4, 5).
                            activity.chatAdapter.notifyItemRangeChanged(activity.chatMessages.size() - 1, activity.chatMessages.size());
                            activity.fetchResponseFromApi(activity.lastSentPrompt, "regenerate");
                        }
                        return;
                    case 1:
                    case 2:
                        // Guided chats start over: the stored chat, the list, the completed flag
                        // and the index are reset before showDefaultResponses. Index -1 means no
                        // question has been answered yet.
                        activity.chatRepository.deleteMessages(activity.chatId);
                        activity.chatMessages.clear();
                        activity.chatAdapter.notifyDataSetChanged();
                        activity.currentChat.hasResponse = false;
                        activity.lastResponseIndex = -1;
                        activity.showDefaultResponses();
                        activity.restartConversationLayout.setVisibility(View.GONE);
                        activity.restartConversationLayout.setClickable(true);
                        return;
                    default:
                        return;
                }
            case 7:
                String stringExtra = activity.getIntent().getStringExtra("from");
                stringExtra.getClass();
                // Same "from" matching as action 6: 0 for newConversation, 1 for promptHistory, 2
                // for guide, 65535 for anything else.
                char c2 = 65535;
                switch (stringExtra.hashCode()) {
                    case -845583805:
                        if (stringExtra.equals("newConversation")) {
                            c2 = 0;
                            break;
                        }
                        break;
                    case -481391984:
                        if (stringExtra.equals("promptHistory")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case 98712316:
                        if (stringExtra.equals("guide"))
                            c2 = 2;
                        break;
                    default:
                        break;
                }
                String logTag = activity.logTag;
                switch (c2) {
                    case 0:
                        // A send while App.isGenerating is set is dropped without feedback.
                        if (App.isGenerating) {
                            return;
                        }
                        // Without a network connection, only a toast is shown and nothing is sent.
                        if (!AppHelper.isNetworkConnected(activity)) {
                            toneStyle = "SINGLE";
                            AppHelper.showToast(activity, "No Internet Connection. Please try again.", subtitle, toneStyle);
                            return;
                        } else if (activity.chatResponseText.getText().toString().trim() != null && !activity.chatResponseText.getText().toString().trim().isEmpty() && activity.chatTextLimit.getText().toString() != null && !activity.chatTextLimit.getText().toString().isEmpty()) {
                            if (activity.selectedGuideCardConversation.getVisibility() == View.VISIBLE) {
                                activity.selectedGuideCardConversation.clearAnimation();
                                activity.selectedGuideCardConversation.setVisibility(View.GONE);
                            }
                            // A chat still titled "new Conversation" takes its first short prompt
                            // as the title, both in the repository and on currentChat: a trimmed
                            // prompt of 31 characters renames it, and one of 32 does not.
                            if (activity.currentChat.title.equals("new Conversation") && activity.chatResponseText.getText().toString().trim().length() < 32) {
                                ChatRepository chatRepository = activity.chatRepository;
                                chatRepository.renameChat(activity.chatId, activity.chatResponseText.getText().toString().trim());
                                activity.currentChat.title = activity.chatResponseText.getText().toString().trim();
                            }
                            // The send itself happens in the activity: premium users go through
                            // checkCharLimitAndSend, and all others through checkLimitAndSend.
                            if (AppHelper.isPremiumUser(activity)) {
                                Log.d(logTag, "is Premium: ");
                                activity.checkCharLimitAndSend();
                                return;
                            } else {
                                Log.d(logTag, "is Not Premium: ");
                                activity.checkLimitAndSend();
                                return;
                            }
                        } else {
                            return;
                        }
                    case 1:
                    case 2:
                        // Guided chats take answers only until hasResponse is set; after that, a
                        // tap shows the restart bar and a toast instead.
                        if (!activity.currentChat.hasResponse) {
                            // An empty answer is ignored, and the input and keyboard are left as
                            // they are.
                            if (activity.chatResponseText.getText().toString() == null || activity.chatResponseText.getText().toString().isEmpty()) {
                                return;
                            }
                            Log.d(logTag, "clickEvent: QP: " + activity.lastResponseIndex + " subCategoryModel.getQuestionModelArrayList: " + activity.conversation.getQuestions().size());
                            // Only the answer to the last question, for example index 4 of 5,
                            // finishes the chat with the cached response. That needs premium or
                            // free prompts left; earlier answers just advance.
                            if (activity.lastResponseIndex == activity.conversation.getQuestions().size() - 1) {
                                if (AppHelper.isPremiumUser(activity) || App.appConfig.freeInput > App.userData.promptsCount) {
                                    // The final answer is added, then addAllInfoInPrompt runs, and
                                    // hasResponse is set so later taps fall through to the restart
                                    // prompt.
                                    activity.addUserPrompt(activity.chatResponseText.getText().toString());
                                    activity.addAllInfoInPrompt();
                                    activity.currentChat.hasResponse = true;
                                } else {
                                    Intent chatExceedIntent = new Intent(activity, PremiumActivity.class);
                                    chatExceedIntent.putExtra("From", "ChatExceed");
                                    chatExceedIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivity(chatExceedIntent);
                                }
                            } else {
                                // An answer before the last one is added as a user prompt, and
                                // showDefaultResponses is called again.
                                activity.addUserPrompt(activity.chatResponseText.getText().toString());
                                activity.showDefaultResponses();
                            }
                            // Every path that accepted non-empty text reaches this point,
                            // including the premium redirect, so the input is cleared and the
                            // keyboard closed even when nothing was sent.
                            activity.chatResponseText.setText("");
                            activity.chatResponseText.clearFocus();
                            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.chatResponseText.getWindowToken(), 0);
                            return;
                        }
                        if (activity.restartConversationLayout.getVisibility() == View.GONE) {
                            activity.restartConversationLayout.setVisibility(View.VISIBLE);
                        }
                        // toneStyle is still "DOUBLE" here, matching the two-line toast.
                        AppHelper.showToast(activity, "Restart Conversation", "Restart the conversation to continue", toneStyle);
                        return;
                    default:
                        return;
                }
            case 8:
                activity.getClass();
                // Logs the back tap and closes the chat room.
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_back");
                activity.finish();
                return;
            default:
                activity.getClass();
                // The "deleted" toast is shown before the delete runs. The delete goes through a
                // ChatDeleteTask inside the repository's Realm transaction, any exception there is
                // swallowed, and the activity finishes either way.
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Delete_Done");
                AppHelper.showToast(activity, "Conversation deleted", subtitle, "SINGLE");
                ChatRepository chatRepository2 = activity.chatRepository;
                long chatId = activity.chatId;
                try {
                    chatRepository2.realm.executeTransaction(new ChatDeleteTask(chatRepository2, chatId, 0));
                } catch (Exception e) {
                }
                activity.finish();
                return;
        }
    }
}
