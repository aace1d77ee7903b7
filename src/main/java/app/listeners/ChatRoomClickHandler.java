package app.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import compat.ResourceDrawables;

/**
 * One click listener for several chat room controls. Action picks the behavior, and any value of 9
 * or more deletes the chat.
 */
public final class ChatRoomClickHandler implements View.OnClickListener {
    public final ChatRoomActivity activity;
    public final int action;

    public ChatRoomClickHandler(ChatRoomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String subtitle = "";
        // Only the offline branch of action 7 changes this, and that branch returns, so later uses
        // still see DOUBLE.
        String toneStyle = "DOUBLE";
        switch (this.action) {
            case 0:
                // A first tap with text only clears the search field; a tap on an empty field
                // closes search.
                if (!activity.searchConversation.getText().toString().isEmpty()) {
                    activity.searchConversation.setText("");
                    return;
                }
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchConversation.getWindowToken(), 0);
                activity.defaultTopLayout.setVisibility(0);
                // The default bar starts 1500 off screen to the left while the search bar slides
                // 1500 to the right; step 2 brings the default bar back to 0 and then hides
                // search.
                activity.defaultTopLayout.setTranslationX(-1500.0f);
                androidx.activity.e_2.m(activity.searchTopConversationLayout.animate().translationX(1500.0f).setDuration(120L))
                        .withStartAction(new ChatRoomDelayedAction(activity, 2));
                activity.chatBottomLayout.setVisibility(0);
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.chatBottomLayout, 0.0f, 120L)).withEndAction(new AnimationEndAction(3));
                // Requires the "from" extra. If it is missing, equals is called on null and
                // throws.
                if (activity.getIntent().getStringExtra("from").equals("newConversation")) {
                    // Only new conversations bring the bottom sheet back.
                    activity.bottomSheetDialog.setVisibility(0);
                    androidx.activity.e_2.m(activity.bottomSheetDialog.animate().translationY(0.0f).setDuration(120L))
                            .withEndAction(new AnimationEndAction(4));
                    return;
                }
                return;
            case 1:
                int i5 = ChatRoomActivity.noTokenCount;
                activity.getClass();
                PopupWindow popupWindow = new PopupWindow(activity);
                View inflate = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.chat_room_setting_menu, null);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(inflate);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                popupWindow.setWidth(-1);
                popupWindow.setHeight(-2);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(view);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.search_image);
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.rename_chat_image);
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.delete_image);
                ImageView imageView4 = (ImageView) inflate.findViewById(R.id.re_conv_image);
                TextView textView = (TextView) inflate.findViewById(R.id.search_menu);
                TextView textView2 = (TextView) inflate.findViewById(R.id.rename_chat_menu);
                TextView textView3 = (TextView) inflate.findViewById(R.id.delete_menu);
                TextView textView4 = (TextView) inflate.findViewById(R.id.restart_conversation_menu);
                // A failure to load icons is ignored, and the menu is still wired below.
                try {
                    Resources resources = activity.getResources();
                    ThreadLocal<TypedValue> threadLocal = ResourceDrawables.tempTypedValue;
                    imageView.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(resources, R.drawable.ic_round_search_24, null));
                    imageView2.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_round_drive_file_rename_outline_24, null));
                    imageView3.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_round_delete_24, null));
                    imageView4.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_round_restart_alt_24, null));
                } catch (Exception e) {
                }
                // The icon and text of each row share a behavior: search 0/1, rename 2/3, delete
                // 4/5, restart 6/7.
                imageView.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 0));
                textView.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 1));
                textView2.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 2));
                imageView2.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 3));
                textView3.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 4));
                imageView3.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 5));
                textView4.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 6));
                imageView4.setOnClickListener(new ChatRoomMenuClickListener(activity, popupWindow, 7));
                return;
            case 2:
                activity.chatResponseText.setText("");
                if (activity.selectedGuideCardConversation.getVisibility() == 0) {
                    activity.selectedGuideCardConversation.setVisibility(8);
                    return;
                }
                return;
            case 3:
                activity.chatResponseText.clearFocus();
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.chatResponseText.getWindowToken(), 0);
                activity.chatCardKeyboard.setVisibility(8);
                return;
            case 4:
                int i7 = ChatRoomActivity.noTokenCount;
                activity.getClass();
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                // This second LANGUAGE extra replaces the one above, so recognition always asks
                // for en_US.
                intent.putExtra("android.speech.extra.LANGUAGE", "en_US");
                intent.putExtra("android.speech.extra.PROMPT", "Okay, I am listening");
                // launch throws when no app can handle speech recognition, and that case shows a
                // toast.
                try {
                    activity.speechLauncher.launch(intent);
                    return;
                } catch (Exception e) {
                    ChatRoomActivity chatRoomActivity = activity;
                    AppHelper.showToast(chatRoomActivity, "Microphone not supported by device", subtitle, "SINGLE");
                    return;
                }
            case 5:
                // Any stored value other than "Yes" counts as off, and the tap switches it on.
                if (activity.preferences.readString("IsSpeakable").equals("Yes")) {
                    activity.chatRoomVolume.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_mute_24, null));
                    activity.chatRoomVolume.setBackgroundTintList(ColorStateList
                            .valueOf(ResourceDrawables.ColorCompat.getColor(activity.getResources(), R.color.edit_constraint_color, null)));
                    AppHelper.showToast(activity, "Read Out Loud Disabled", "AI will stop reading out responses loudly", "DOUBLE");
                    String str = "No";
                    activity.preferences.writeString("IsSpeakable", str);
                    String str2 = "Home_Nav_Chat_Voice_Off_tap";
                    AppHelper.logAnalyticsEvent(activity, str2);
                    return;
                } else {
                    activity.chatRoomVolume.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_up_24, null));
                    activity.chatRoomVolume.setBackgroundTintList(ColorStateList
                            .valueOf(ResourceDrawables.ColorCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                    AppHelper.showToast(activity, "Read Out Loud Enabled", "AI will start reading out responses loudly", "DOUBLE");
                    String str3 = "Yes";
                    activity.preferences.writeString("IsSpeakable", str3);
                    String str4 = "Home_Nav_Chat_Voice_On_tap";
                    AppHelper.logAnalyticsEvent(activity, str4);
                    return;
                }
            case 6:
                // Disabled while the restart is handled; it is made clickable again only on the
                // paths that complete a restart.
                activity.restartConversationLayout.setClickable(false);
                String text = activity.getIntent().getStringExtra("from");
                text.getClass();
                // 65535 is char -1, and it stays so for an unknown source, which falls to the
                // default and does nothing.
                char c = 65535;
                // The constants are the hash codes of the three source names; equals still
                // confirms the match in case of a collision.
                switch (text.hashCode()) {
                    case -845583805:
                        if (text.equals("newConversation"))
                            c = 0;
                        break;
                    case -481391984:
                        if (text.equals("promptHistory"))
                            c = 1;
                        break;
                    case 98712316:
                        if (text.equals("guide"))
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
                            // 65536 is FLAG_ACTIVITY_NO_ANIMATION.
                            chatExceedIntent2.setFlags(65536);
                            activity.startActivity(chatExceedIntent2);
                            return;
                        }
                        // A regenerate needs an earlier prompt; without one the tap does nothing
                        // more.
                        if (activity.lastSentPrompt != null && !activity.lastSentPrompt.isEmpty()) {
                            activity.restartConversationLayout.setVisibility(8);
                            activity.restartConversationLayout.setClickable(true);
                            activity.constraintChatWaitPrompt.setVisibility(0);
                            activity.chatSendPromptLayout.setVisibility(8);
                            // A "guideWait" placeholder is appended and only the new last row is
                            // refreshed before the request starts.
                            ChatMessage2 chatMessage2 = new ChatMessage2();
                            chatMessage2.type = "guideWait";
                            chatMessage2.imagePath = "";
                            chatMessage2.setCreatedAt(new Date());
                            chatMessage2.setAnswer("");
                            activity.chatMessages.add(chatMessage2);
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
                        activity.restartConversationLayout.setVisibility(8);
                        activity.restartConversationLayout.setClickable(true);
                        return;
                    default:
                        return;
                }
            case 7:
                int i9 = ChatRoomActivity.noTokenCount;
                String stringExtra = activity.getIntent().getStringExtra("from");
                stringExtra.getClass();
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
                String str6 = activity.logTag;
                switch (c2) {
                    case 0:
                        // Taps are ignored while a response is still being generated.
                        if (App.isGenerating) {
                            return;
                        }
                        if (!AppHelper.isNetworkConnected(activity)) {
                            ChatRoomActivity chatRoomActivity2 = activity;
                            toneStyle = "SINGLE";
                            AppHelper.showToast(chatRoomActivity2, "No Internet Connection. Please try again.", subtitle, toneStyle);
                            return;
                        } else if (activity.chatResponseText.getText().toString().trim() != null && !activity.chatResponseText.getText().toString().trim().isEmpty() && activity.chatTextLimit.getText().toString() != null && !activity.chatTextLimit.getText().toString().isEmpty()) {
                            if (activity.selectedGuideCardConversation.getVisibility() == 0) {
                                activity.selectedGuideCardConversation.clearAnimation();
                                activity.selectedGuideCardConversation.setVisibility(8);
                            }
                            // A chat still titled "new Conversation" takes the first prompt as its
                            // title if it is under 32 characters trimmed. A longer prompt keeps
                            // the default title.
                            if (activity.currentChat.title.equals("new Conversation") && activity.chatResponseText.getText().toString().trim().length() < 32) {
                                ChatRepository chatRepository = activity.chatRepository;
                                chatRepository.renameChat(activity.chatId, activity.chatResponseText.getText().toString().trim());
                                activity.currentChat.title = activity.chatResponseText.getText().toString().trim();
                            }
                            // Premium users go through the character limit check; the others go
                            // through the usage limit check.
                            if (AppHelper.isPremiumUser(activity)) {
                                Log.d(str6, "is Premium: ");
                                activity.checkCharLimitAndSend();
                                return;
                            } else {
                                Log.d(str6, "is Not Premium: ");
                                activity.checkLimitAndSend();
                                return;
                            }
                        } else {
                            return;
                        }
                    case 1:
                    case 2:
                        // Guided chats accept answers until completed. After that, the restart bar
                        // and a toast are shown instead.
                        if (!activity.currentChat.hasResponse) {
                            if (activity.chatResponseText.getText().toString() == null || activity.chatResponseText.getText().toString().isEmpty()) {
                                return;
                            }
                            Log.d(str6, "clickEvent: QP: " + activity.lastResponseIndex + " subCategoryModel.getQuestionModelArrayList: " + activity.conversation.getQuestions().size());
                            // Only the answer to the last question, for example index 4 of 5,
                            // finishes the chat with the cached response. That needs premium or
                            // free prompts left; earlier answers just advance.
                            if (activity.lastResponseIndex == activity.conversation.getQuestions().size() - 1) {
                                if (AppHelper.isPremiumUser(activity) || App.appConfig.freeInput > App.userData.promptsCount) {
                                    activity.addUserPrompt(activity.chatResponseText.getText().toString());
                                    activity.addAllInfoInPrompt();
                                    activity.currentChat.hasResponse = true;
                                } else {
                                    Intent chatExceedIntent = new Intent(activity, PremiumActivity.class);
                                    chatExceedIntent.putExtra("From", "ChatExceed");
                                    chatExceedIntent.setFlags(65536);
                                    activity.startActivity(chatExceedIntent);
                                }
                            } else {
                                activity.addUserPrompt(activity.chatResponseText.getText().toString());
                                activity.showDefaultResponses();
                            }
                            // The input is cleared and the keyboard hidden even when the premium
                            // screen was opened instead.
                            activity.chatResponseText.setText("");
                            activity.chatResponseText.clearFocus();
                            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.chatResponseText.getWindowToken(), 0);
                            return;
                        }
                        if (activity.restartConversationLayout.getVisibility() == 8) {
                            activity.restartConversationLayout.setVisibility(0);
                        }
                        AppHelper.showToast(activity, "Restart Conversation", "Restart the conversation to continue", toneStyle);
                        return;
                    default:
                        return;
                }
            case 8:
                int i11 = ChatRoomActivity.noTokenCount;
                activity.getClass();
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_back");
                activity.finish();
                return;
            default:
                // The toast and finish happen even if the delete transaction throws, since that
                // exception is ignored.
                int i12 = ChatRoomActivity.noTokenCount;
                activity.getClass();
                AppHelper.logAnalyticsEvent(activity, "Home_Nav_Chat_Delete_Done");
                AppHelper.showToast(activity, "Conversation deleted", subtitle, "SINGLE");
                ChatRepository chatRepository2 = activity.chatRepository;
                long chatId = activity.chatId;
                try {
                    chatRepository2.realm.O(new ChatDeleteTask(chatRepository2, chatId, 0));
                } catch (Exception e) {
                }
                activity.finish();
                return;
        }
    }
}
