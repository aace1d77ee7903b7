/*
 * Runs one chat conversation screen: it loads a stored chat selected by intent extras, shows its
 * messages through ChatAdapter, and appends new rows (user prompts, guide questions, date
 * separators, answers, errors) to one RealmList that is also persisted through ChatRepository.
 * Sending a prompt first checks the prompt cache in App.promptModelArrayList and otherwise calls
 * one of two completion endpoints through ApiClient, with a temporary "guideWait" row at the end
 * of the list that the answer or an error row replaces. Every answer then updates usage counters
 * and prompt documents in Firestore through saveToFirestore. Send limits, trial counts and premium
 * state come from App configuration and PrefsStore, while clicks, text changes and dialog buttons
 * go to listener objects built with this activity and an action code.
 */
package com.rennerel.chatgpt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.Typewriter;
import com.rennerel.chatgpt.application.App;

import app.listeners.ChatSheetCallback;
import app.listeners.ChatTabSelectionListener;
import app.listeners.ChatRoomClickHandler;
import app.listeners.ChatRoomDialogClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.ChatRoomDelayedAction;
import app.listeners.ChatInputWatcher;
import app.listeners.ChatCharCountWatcher;
import app.listeners.ChatFocusListener;
import app.listeners.ChatRoomActionListener;
import app.listeners.PromptSelectListener;
import app.listeners.SuggestionSelectListener;
import app.listeners.PremiumBillingListener2;
import app.listeners.TaskDispatcher;

import app.chat.ui.ChatAdapter;

import chat.ui.AiGuideFragment;
import chat.ui.SuggestionsFragment;

import model.PromptModel;

import io.realm.internal.k;
import io.realm.RealmList;

import database.ChatDeleteTask;
import database.ChatRepository;
import database.ChatSelectTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import model.PromptItem;
import model.ChatMessage2;
import prompt.ChatSuggestion;

import p2.i_2;
import p2.j_2;
import p2.l_2;

import com.google.firebase.firestore.SetOptions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ChatCompletionResponse;
import api.CompletionResponse;
import app.core.PrefsStore;
import app.core.AppHelper;
import app.dispatch.AnimationEndAction;
import chat.ChatCallbackHandler;
import messages.ChatRequestMessage;
import results.ActivityResultDispatcher;

/**
 * All view and state fields are public and are bound or created in onCreate, so none of the
 * methods below may run before onCreate has finished.
 */
public class ChatRoomActivity extends AppCompatActivity implements j_2 {
    public final String logTag = "ChatRoomTAG";
    public ImageView backImage, chatAppIcon, chatRoomVolume, chatRoomSetting, chatKeyboardDown,chatDownArrowImage, chatGoogleMic, chatClearEditText, chatSendPrompt,restartConversationImage;
    public RecyclerView chatRoomRecyclerView;
    public EditText chatResponseText,searchConversation;
    public CardView chatCardKeyboard,selectedGuideCardConversation;
    public ConstraintLayout chatSendPromptLayout, restartConversationLayout,defaultTopLayout,searchTopConversationLayout,chatBottomLayout,searchToPositionLayout;
    public ConstraintLayout constraintChatWaitPrompt;
    public ChatRepository chatRepository;
    /**
     * Backing list shared with ChatAdapter; every add or remove here must be followed by a notify
     * call on chatAdapter. While a request is pending, the last element is the unsaved "guideWait"
     * row, and the response and error handlers remove index size-1 on that assumption.
     */
    public RealmList<ChatMessage2> chatMessages;
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;
    public ChatAdapter chatAdapter;
    public PrefsStore preferences;
    public TextView chatTextLimit,chatTextLimitFb,restartConversationText,selectedGuideTextConversation,textDecConversation;
    public ImageView clearSearchInRoom,searchAppIconConversation,searchDownwardImage,searchUpwardImage,selectedGuideImageConversation,clearGuideImage;
    public TextView positionOfSearch;
    public NestedScrollView chatScrollView;
    public View foregroundView;
    public LinearLayout bottomSheetDialog;
    public SuggestionsFragment suggestionsFragment;
    public AiGuideFragment guideFragment;
    public TabLayout tabLayout;
    public Fragment chatFragment = null;
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * promptText holds the guide prompt after placeholder substitution, currentQuestionKey is the
     * key of the guide question shown last and is stamped onto the next guide answer, and
     * lastSentPrompt is the prompt whose answer was added most recently.
     */
    public String promptText = "",currentQuestionKey = "",lastSentPrompt = "";
    /**
     * lastResponseIndex is the index of the last guide question already on screen; -1 means none,
     * so showDefaultResponses starts at question 0. blockedTokenCount keeps the token total of any
     * answer that used 1000 or more tokens.
     */
    public int lastResponseIndex = -1,blockedTokenCount = 0;
    public ActivityResultLauncher speechLauncher;
    public PromptItem currentChat;
    public ChatSuggestion conversation;
    /**
     * Zero means no stored chat id came with the intent, in which case getIntentData skips the
     * Realm lookup.
     */
    public long chatId = 0;

    /**
     * Seeds a brand-new conversation with a "time" separator row and a greeting row, each given a
     * fresh id from nextId and saved under chatId. It does nothing unless the list exists and is
     * empty, so reopening a chat that already has messages adds no second greeting.
     */
    public final void addIntroMessages() {
        if (chatMessages != null && chatMessages.isEmpty()) {
            long timeMessageId = chatRepository.nextId();
            ChatMessage2 timeMessage = new ChatMessage2();
            timeMessage.setId(timeMessageId);
            timeMessage.setType("time");
            timeMessage.setMessage("");
            timeMessage.setQuestionKey("");
            timeMessage.setDate(new Date());
            chatMessages.add(timeMessage);
            // The second argument is an item count, not an end index; together they mark the newly
            // added last position as changed.
            chatAdapter.notifyItemRangeChanged(chatMessages.size()-1, chatMessages.size());
            chatRepository.saveMessage(chatId, timeMessage, false);
            long greetingId = chatRepository.nextId();
            ChatMessage2 greetingMessage = new ChatMessage2();
            greetingMessage.setId(greetingId);
            greetingMessage.setType("defaultResponse");
            // The greeting text depends on whether the configured reviewVersion equals "1.3".
            if (App.appConfig.reviewVersion.equals("1.3")){
                greetingMessage.setMessage("Hi, How may I help you?");
            }else {
                greetingMessage.setMessage("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!");
            }
            greetingMessage.setQuestionKey("");
            greetingMessage.setDate(new Date());
            chatMessages.add(greetingMessage);
            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
            chatRepository.saveMessage(chatId, greetingMessage, false);

        }
    }

    /**
     * Does nothing with the result or the purchase list it receives.
     */
    @Override
    public final void n(p2.f_2 result, List<Purchase> purchases) {
    }

    // function to check premium purchases
    public final void checkPremiumPurchases(androidx.activity.result.c billingClient, Context context){
        // Stores the premium flag as the string "true" or "false" under "isPremium"; it becomes
        // "true" only when the query callback receives a non-null, non-empty purchase list.
        PrefsStore prefs = new PrefsStore(context);

        // Query for existing purchases
        l_2.a_2 params = new l_2.a_2();
        // Sets the product type to query to "inapp".
        params.a = "inapp";
        // The query is asynchronous, so the preference is written later, from the callback, not
        // before this method returns.
        billingClient.K(params.a(), new i_2() {
            @Override
            public final void a(List list) {
                if (list != null)  {
                    if (!list.isEmpty()){
                        if (list.size() == 0) {
                            prefs.writeString("isPremium", "false");
                            Log.d(logTag, "onQueryPurchasesResponse: 5");
                        }else {
                            prefs.writeString("isPremium", "true");
                            Log.d(logTag, "onQueryPurchasesResponse: 6");
                        }
                    }else {
                        prefs.writeString("isPremium", "false");
                        Log.d(logTag, "onQueryPurchasesResponse: 7");
                    }
                }
                else {
                    prefs.writeString("isPremium", "false");
                    Log.d(logTag, "onQueryPurchasesResponse: 8");
                }
            }
        });
    }

//============================ Fill the guide prompt with the user's answers =============================================
    public final void addAllInfoInPrompt() {
        // Builds the final guide prompt: each saved userPrompt whose questionKey appears in the
        // conversation prompt has that key replaced by the user's answer. For example, a prompt
        // "Write about KEY1" and a userPrompt with key "KEY1" and text "cats" gives "Write about
        // cats". It then answers from the cache or the API. Nothing happens when there is no
        // conversation or its prompt is empty.
        if (conversation != null && conversation.getPrompt() != null && !conversation.getPrompt().isEmpty()) {
            // Shows the waiting indicator and hides the send and restart controls while an answer
            // is pending.
            constraintChatWaitPrompt.setVisibility(View.VISIBLE);
            chatSendPromptLayout.setVisibility(View.GONE);
            restartConversationLayout.setVisibility(View.GONE);
            promptText = conversation.getPrompt().trim();
            Log.d(logTag, "addAllInfoInPrompt: " + promptText);
            for (int i = 0; i < chatMessages.size(); i++) {
                if (chatMessages.get(i).getType().equals("userPrompt") && chatMessages.get(i).getQuestionKey() != null
                        && !chatMessages.get(i).getQuestionKey().isEmpty() && promptText.contains(chatMessages.get(i).getQuestionKey())) {
                    // String.replace swaps every occurrence of the key, so a key used twice in the
                    // prompt receives the same answer in both places.
                    promptText = promptText.replace(chatMessages.get(i).getQuestionKey().trim(), chatMessages.get(i).getUserPrompt().trim());
                    Log.d(logTag, "Prompt: " + promptText);
                }
            }
            Log.d(logTag, "addAllInfoInPrompt: " + promptText);
            // The wait row gets no id and is never saved; it exists only on screen until a cached
            // answer, an API answer or showServerError removes it.
            ChatMessage2 waitMessage = new ChatMessage2();
            waitMessage.setType("guideWait");
            waitMessage.setApiPrompt("");
            waitMessage.setDate(new Date());
            waitMessage.setQuestionKey("");
            chatMessages.add(waitMessage);
            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
            String guidePrompt = promptText;
            ArrayList<PromptModel> cachedPrompts = App.promptModelArrayList;
            if (cachedPrompts != null && !cachedPrompts.isEmpty()) {
                ChatMessage2 cachedMessage = new ChatMessage2();
                boolean found = false;
                String documentName = "";
                for (int i = 0; i < App.promptModelArrayList.size(); i++) {
                    PromptModel cached = App.promptModelArrayList.get(i);
                    // A cache hit needs the trimmed cached prompt to equal the trimmed built
                    // prompt exactly, so any difference in the user's wording misses the cache.
                    if (cached.prompt.trim().equals(guidePrompt.trim())) {
                        // The document name is kept from the matching entry so saveToFirestore can
                        // raise that entry's use count.
                        if (cached.lastDocument != null && !cached.lastDocument.isEmpty()) {
                            documentName = cached.lastDocument;
                        }
                        if (cached.response != null && !cached.response.isEmpty()) {
                            // Drops the wait row before appending the cached answer, so the answer
                            // takes its place at the end of the list.
                            chatMessages.remove(chatMessages.size() - 1);
                            chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                            cachedMessage.setId(chatRepository.nextId());
                            cachedMessage.setType("apiResponse");
                            cachedMessage.setApiPrompt(guidePrompt);
                            cachedMessage.setResponse(cached.response);
                            cachedMessage.setDate(new Date());
                            cachedMessage.setQuestionKey(cached.key);
                            chatMessages.add(cachedMessage);
                            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                            chatRepository.saveMessage(chatId, cachedMessage, true);
                            // Marks the chat as answered, which getIntentData later uses to decide
                            // whether the restart button is shown.
                            currentChat.setHasResponse(true);
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    Log.d("particularprompt", "contain: ");
                    // A token count of 0 sends saveToFirestore down the branch that only
                    // increments counters and the cached entry's use count instead of writing a
                    // new prompt entry.
                    saveToFirestore(cachedMessage, 0, documentName, "");
                    // Returning here skips the API request below; only a miss or an empty cache
                    // reaches fetchResponseFromApi.
                    return;
                }
                Log.d("particularprompt", "Not contain: ");
            } else {
                Log.d("particularprompt", "Empty contain: ");
            }
            fetchResponseFromApi(promptText, "apiResponse");
        }
    }

    /**
     * Saves a guide answer tagged with currentQuestionKey, which is what lets addAllInfoInPrompt
     * later find the matching placeholder and replace it with this text.
     */
    public final void addUserPrompt(String promptText){
        long messageId = chatRepository.nextId();
        ChatMessage2 chatMessage = new ChatMessage2();
        chatMessage.setId(messageId);
        chatMessage.setType("userPrompt");
        chatMessage.setUserPrompt(promptText);
        chatMessage.setDate(new Date());
        chatMessage.setQuestionKey(currentQuestionKey);
        chatMessages.add(chatMessage);
        chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
        chatRepository.saveMessage(chatId, chatMessage, false);
    }

//============================ Get data from Intent =============================================
private void getIntentData() {
    // Nothing is loaded unless the intent carries a "from" extra. With a non-zero chatId,
    // ChatSelectTask fills a new PromptItem inside a Realm transaction; if the transaction throws,
    // the failure is only logged and the empty PromptItem still becomes currentChat.
    if (getIntent().getStringExtra("from") != null) {
        chatId = getIntent().getLongExtra("chatId", 0);
        if(chatId != 0){
            PromptItem chat = new PromptItem();
            try {
                chatRepository.realm.executeTransaction(new ChatSelectTask(chatId, chat));
            } catch (Exception e) {
                k.o(e, new StringBuilder("selectQRModel: "), "chatModelArrayList");
            }
            currentChat = chat;
            conversation = currentChat.conversation;
            // Stored messages are copied in before the switch below, so addIntroMessages finds an
            // empty list only when the chat had no saved messages.
            chatMessages.addAll(currentChat.messages);
            Log.d(logTag, "getIntentData: "+chatMessages.size());
        }
        // Only the three values below change the screen; any other "from" value leaves just the
        // loaded messages.
        switch (getIntent().getStringExtra("from")) {
            case "newConversation":
                // New conversations relabel the restart control and get the intro rows.
                restartConversationText.setText("Regenerate Response");
                addIntroMessages();
                break;
            case "promptHistory":
                // Opened from history: the suggestions sheet is hidden and the bottom bar's
                // margins are zeroed so the input area sits flush at the bottom.
                bottomSheetDialog.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) chatBottomLayout.getLayoutParams();
                marginParams.setMargins(0, 0, 0, 0);
                chatBottomLayout.setLayoutParams(marginParams);

                // Finds how far the guide got by matching each question's text and key against
                // saved message text and questionKey. The break only leaves the inner loop, so the
                // highest matching index wins; if questions 0 and 1 are both on screen,
                // lastResponseIndex ends at 1 with question 1's key.
                if(conversation != null && conversation.getQuestions() != null){
                    for(int i = 0; i < conversation.getQuestions().size(); i++){
                        if(conversation.getQuestions().get(i) != null && conversation.getQuestions().get(i).getQuestion() != null) {
                            for (int j = 0; j < chatMessages.size(); j++) {
                                if(chatMessages.get(j).getMessage() != null) {
                                    if (conversation.getQuestions().get(i).getQuestion().equals(chatMessages.get(j).getMessage()) && conversation.getQuestions().get(i).getKey().equals(chatMessages.get(j).getQuestionKey())) {
                                        lastResponseIndex = i;
                                        currentQuestionKey = conversation.getQuestions().get(i).getKey();
                                        break;
                                    } else {
                                        Log.d(logTag, "conversationRoom: ");
                                    }
                                }
                            }
                        }
                    }
                }

                // The restart control appears only once the chat has received at least one answer.
                if (currentChat.hasResponse){
                    restartConversationLayout.setVisibility(View.VISIBLE);
                }else {
                    restartConversationLayout.setVisibility(View.GONE);
                }
                break;
            case "guide":
                if (currentChat.hasResponse){
                    restartConversationLayout.setVisibility(View.VISIBLE);
                }else {
                    restartConversationLayout.setVisibility(View.GONE);
                }
                // Fresh guide chats start with lastResponseIndex at -1 here, so this shows the
                // first question, or the next one after those already matched.
                showDefaultResponses();
                bottomSheetDialog.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatBottomLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                chatBottomLayout.setLayoutParams(params);
                break;
        }
    }
}
//============================ if response taken from guide =============================================
    public final void showDefaultResponses() {
        // Appends at most one guide question: the first one whose index is above
        // lastResponseIndex. It then advances lastResponseIndex and currentQuestionKey to that
        // question. For example, with three questions and lastResponseIndex at 1, it adds question
        // 2; with lastResponseIndex at 2 it adds nothing.
        if (conversation != null && conversation.getQuestions() != null && !conversation.getQuestions().isEmpty()) {
            for (int i = 0; i < conversation.getQuestions().size(); i++) {
                if (lastResponseIndex < i) {
                    Log.d(logTag, "conversationRoom: i: " + i);
                    try {
                        long messageId = chatRepository.nextId();
                        Log.d("chatRoomModelArrayList", "conversationRoom: " + messageId);
                        ChatMessage2 answerMessage = new ChatMessage2();
                        answerMessage.setId(messageId);
                        answerMessage.setType("defaultResponse");
                        answerMessage.setMessage(conversation.getQuestions().get(i).getQuestion());
                        answerMessage.setQuestionKey(conversation.getQuestions().get(i).getKey());
                        answerMessage.setDate(new Date());
                        chatMessages.add(answerMessage);
                        chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                        chatRepository.saveMessage(chatId, answerMessage, false);

                    } catch (Exception e) {
                        // A failure while building or saving the row is logged, and the index and
                        // key below still advance, so the same question is not offered again.
                        k.o(e, new StringBuilder("conversationRoom: "), logTag);
                    }
                    lastResponseIndex = i;
                    currentQuestionKey = conversation.getQuestions().get(i).getKey();
                    break;
                } else {
                    Log.d(logTag, "conversationRoom: ");
                }
            }
        }
    }

//============================ Dialogs ===============================================================================
    public final void deleteConversationDialog() {
        // Shows a full-width, centered, dismissible confirmation dialog on a transparent window
        // background. Cancel goes to ChatRoomDialogClickListener with code 0 and delete goes to
        // ChatRoomClickHandler with action 9.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.delete_chat_or_conversation_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        ImageView deleteImage = dialog.findViewById(R.id.delete_image);
        TextView cancelDelete = dialog.findViewById(R.id.cancel_delete);
        TextView deleteChat = dialog.findViewById(R.id.delete_chat_or_conversation);
        // A failure to load the icon is ignored; the dialog stays usable without it.
        try {
            deleteImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_delete_24, null));
        } catch (Exception ignored) {}
        cancelDelete.setOnClickListener(new ChatRoomDialogClickListener(this, dialog, 0));
        deleteChat.setOnClickListener(new ChatRoomClickHandler(this, 9));
    }

    /**
     * Shows the rename dialog with the current title, trimmed, prefilled when one exists. Confirm
     * hands the name field and dialog to DialogActionClickListener with code 1; cancel uses
     * ChatRoomDialogClickListener with code 2.
     */
    public final void renameConversationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.edit_conversation_name);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        TextView conversationNameText = dialog.findViewById(R.id.conversation_name_text);
        TextView cancelRename = dialog.findViewById(R.id.cancel_rename);
        TextView changeRename = dialog.findViewById(R.id.change_rename);
        Log.d(logTag, "renameConversationDialog: " + currentChat.getTitle());
        Log.d(logTag, "renameConversationDialog: " + currentChat.getId());
        if (currentChat != null && currentChat.getTitle() != null) {
            conversationNameText.setText(currentChat.getTitle().trim());
        }
        changeRename.setOnClickListener(new DialogActionClickListener(this, conversationNameText, dialog, 1));
        cancelRename.setOnClickListener(new ChatRoomDialogClickListener(this, dialog, 2));
    }

    /**
     * Same dialog setup as the other two; cancel uses ChatRoomDialogClickListener code 1 and
     * confirm uses DialogActionClickListener code 0 with the confirm view.
     */
    public final void restartConversationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.restart_convesation_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        ImageView restartImage = dialog.findViewById(R.id.restart_converse_image);
        TextView cancelRestart = dialog.findViewById(R.id.cancel_restart_conversation);
        TextView restartConversation = dialog.findViewById(R.id.restart_Conversation);
        try {
            restartImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_restart_alt_24, null));
        } catch (Exception ignored) {}
        cancelRestart.setOnClickListener(new ChatRoomDialogClickListener(this, dialog, 1));
        restartConversation.setOnClickListener(new DialogActionClickListener(this, restartConversation, dialog, 0));
    }

//============================ Volume state ===============================================================================
private void handleVolumeState() {
    // Speech output counts as on only when the stored "IsSpeakable" value is exactly "Yes"; any
    // other value shows the mute icon and the muted tint.
    boolean isSpeakable = preferences.readString("IsSpeakable").equals("Yes");
    try {
        chatRoomVolume.setImageDrawable(ResourcesCompat.getDrawable(getResources(), isSpeakable ? R.drawable.ic_baseline_volume_up_24 : R.drawable.ic_baseline_volume_mute_24, null));
        int colorResource = isSpeakable ? R.color.black_white_color : R.color.edit_constraint_color;
        chatRoomVolume.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), colorResource, null)));
    } catch (Exception ignored) {
    }
}

    /**
     * The toggle behaviour lives in ChatRoomClickHandler action 5; handleVolumeState only paints
     * the current state.
     */
    private void chatVolumeClick() {
        chatRoomVolume.setOnClickListener(new ChatRoomClickHandler(this, 5));
    }

//======================================= Limit checks before sending =======================================================================================
        public final void checkLimitAndSend() {
            // The limit label's text is parsed as a number, so non-numeric text throws
            // NumberFormatException here. A send needs App.userData.promptsCount below freeInput
            // and the count at most charLimit. For example, with freeInput 5 and promptsCount 5
            // the premium screen opens with "ChatExceed"; with a charLimit of 200 and a label of
            // 201 it opens with "LimitExceed" and a toast.
            Long limitValue = Long.parseLong(chatTextLimit.getText().toString());
            if (App.appConfig.freeInput > App.userData.promptsCount) {
                if (limitValue <= App.appConfig.charLimit) {
                // The separator is added before sendPrompt so it lands above the new user message.
                addDateSeparatorIfNewDay();
                sendPrompt();
                // Hides the keyboard once the prompt has been dispatched.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(chatResponseText.getWindowToken(), 0);
            } else {
                Intent intent = new Intent(this, PremiumActivity.class);
                intent.putExtra("From", "LimitExceed");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                AppHelper.showToast(this, "Character limit exceeded. Please try again.", "", "SINGLE");
            }
        } else {
            Intent intent = new Intent(this, PremiumActivity.class);
            intent.putExtra("From", "ChatExceed");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Variant used when prompt count is not checked; it compares only against preCharLimit, and on
     * failure shows the toast without opening the premium screen.
     */
    public final void checkCharLimitAndSend(){
        Long limitValue = Long.parseLong(chatTextLimit.getText().toString());
            if (limitValue <=  App.appConfig.preCharLimit) {
                addDateSeparatorIfNewDay();
                sendPrompt();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(chatResponseText.getWindowToken(), 0);
            } else {
                AppHelper.showToast(this, "Character limit exceeded. Please try again.", "", "SINGLE");
            }

    }

//============================ Send the typed prompt =============================================
    public final void sendPrompt() {
        // Blank or whitespace-only input is ignored; the text is trimmed both for storage and for
        // the cache lookup.
        if (chatResponseText.getText().toString().trim() != null && !chatResponseText.getText().toString().trim().isEmpty()) {
            constraintChatWaitPrompt.setVisibility(View.VISIBLE);
            chatSendPromptLayout.setVisibility(View.GONE);
            restartConversationLayout.setVisibility(View.GONE);
            long messageId = chatRepository.nextId();
            ChatMessage2 userMessage = new ChatMessage2();
            userMessage.setId(messageId);
            userMessage.setType("userPrompt");
            userMessage.setUserPrompt(chatResponseText.getText().toString().trim());
            userMessage.setDate(new Date());
            userMessage.setQuestionKey("");
            chatMessages.add(userMessage);
            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
            // The user message is persisted immediately, before any answer exists, so it survives
            // a failed request.
            chatRepository.saveMessage(chatId, userMessage, false);
            String typedPrompt = chatResponseText.getText().toString().trim();
            // Unsaved placeholder row that the cached answer, the API answer or showServerError
            // will remove from the end of the list.
            ChatMessage2 waitMessage = new ChatMessage2();
            waitMessage.setType("guideWait");
            waitMessage.setApiPrompt("");
            waitMessage.setDate(new Date());
            waitMessage.setQuestionKey("");
            chatMessages.add(waitMessage);
            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
            ArrayList<PromptModel> cachedPrompts = App.promptModelArrayList;
            if (cachedPrompts != null && !cachedPrompts.isEmpty()) {
                ChatMessage2 cachedMessage = new ChatMessage2();
                boolean found = false;
                String documentName = "";
                for (int i = 0; i < App.promptModelArrayList.size(); i++) {
                    PromptModel cached = App.promptModelArrayList.get(i);
                    // Unlike the guide path, a typed prompt only matches cache entries whose model
                    // field equals this exact model name, besides the trimmed prompt text.
                    if (cached.prompt.trim().equals(typedPrompt.trim()) && cached.model.equals("text-davinci-003")) {
                        if (cached.lastDocument != null && !cached.lastDocument.isEmpty()) {
                            documentName = cached.lastDocument;
                        }
                        if (cached.response != null && !cached.response.isEmpty()) {
                            // Replaces the wait row with the cached answer at the end of the list.
                            chatMessages.remove(chatMessages.size() - 1);
                            chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                            cachedMessage.setId(chatRepository.nextId());
                            cachedMessage.setType("apiResponse");
                            cachedMessage.setApiPrompt(typedPrompt);
                            cachedMessage.setResponse(cached.response);
                            cachedMessage.setDate(new Date());
                            cachedMessage.setQuestionKey(cached.key);
                            chatMessages.add(cachedMessage);
                            chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                            chatRepository.saveMessage(chatId, cachedMessage, true);
                            lastSentPrompt = typedPrompt;
                            AppHelper.logAnalyticsEvent(this, "Response_FromFirebase");
                            found = true;
                            break;
                        }
                    }
                }
                // A hit records usage without a request; a miss, or an entry with an empty
                // response, goes to the API.
                if (found) {
                    Log.d("particularprompt", "contain: ");
                    saveToFirestore(cachedMessage, 0, documentName, "");
                } else {
                    Log.d("particularprompt", "Not contain: ");
                    fetchResponseFromApi(typedPrompt, "apiResponse");
                }
            } else {
                Log.d("particularprompt", "Empty contain: ");
                fetchResponseFromApi(typedPrompt, "apiResponse");
            }
            // The input is cleared right after dispatch; API answers arrive later, asynchronously.
            chatResponseText.setText("");
        }
    }

//============================ Date separator ===============================================================================
    public final void addDateSeparatorIfNewDay(){
        // Adds a "time" row when today is a later calendar day than the last message. Both dates
        // go through the "MMMM dd, yyyy" text form and back, which drops the time of day; a last
        // message at 23:50 and a send at 00:10 the next day therefore count as different days. If
        // parsing throws, the stack trace is printed and no row is added.
        try {
            if (chatMessages != null && !chatMessages.isEmpty() && chatMessages.get(chatMessages.size() - 1).getDate() != null) {
                DateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
                DateFormat outputformat = new SimpleDateFormat("MMMM dd, yyyy");
                Date currentDate = sdf.parse(outputformat.format(chatMessages.get(chatMessages.size() - 1).getDate()));
                Date myDate = sdf.parse(outputformat.format(new Date()));
                if (currentDate != null && myDate != null && myDate.after(currentDate)) {
                    long chatTime = chatRepository.nextId();
                    ChatMessage2 chatMessage0 = new ChatMessage2();
                    chatMessage0.setId(chatTime);
                    chatMessage0.setType("time");
                    chatMessage0.setMessage("");
                    chatMessage0.setQuestionKey("");
                    chatMessage0.setDate(new Date());
                    chatMessages.add(chatMessage0);
                    chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                    chatRepository.saveMessage(chatId, chatMessage0, false);
                    // On a new day, premium users have their trial counter reset to 0, which puts
                    // fetchResponseFromApi back on its lower-count branch.
                    if(AppHelper.isPremiumUser(this))
                        preferences.writeInt("trialCount",0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
//============================ Back navigation ===============================================================================
    @Override
    public final void onBackPressed() {
        // While the in-chat search bar is open, back closes it instead of leaving: the query is
        // cleared, the keyboard hidden, the default top bar is slid in from -1500 px while the
        // search bar slides out to +1500 px over 120 ms, and the bottom bar is restored. The
        // suggestions sheet is brought back only for new conversations.
        if(searchTopConversationLayout.getVisibility() == View.VISIBLE){
            searchConversation.setText("");
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchConversation.getWindowToken(), 0);
            defaultTopLayout.setVisibility(View.VISIBLE);
            defaultTopLayout.setTranslationX(-1500.0F);
            androidx.activity.e_2.m(searchTopConversationLayout.animate().translationX(1500.0F).setDuration(120L)).withStartAction(new ChatRoomDelayedAction(this,0));
            chatBottomLayout.setVisibility(View.VISIBLE);
            androidx.activity.e_2.m(androidx.activity.e_2.n(chatBottomLayout, 0.0F, 120L)).withEndAction(new AnimationEndAction(1));
            if(getIntent().getStringExtra("from").equals("newConversation")){
                bottomSheetDialog.setVisibility(View.VISIBLE);
                androidx.activity.e_2.m(bottomSheetDialog.animate().translationY(0.0F).setDuration(120L)).withEndAction(new AnimationEndAction(2));
            }
        }else{
            AppHelper.logAnalyticsEvent(this, "Home_Nav_Chat_back");
            finish();
        }
    }

    //============================get response from api======================================================================
    public final void fetchResponseFromApi(String prompt, String responseType) {
        // isGenerating is set before any request; showServerError is the only place in this code
        // that clears it. When any required model setting is missing or zero, no request is sent
        // and ChatRoomDelayedAction with code 7 runs after 60 000 ms.
        App.isGenerating = true;
        // the stored key is kept reversed and with swapped letter case
        String storedKey = App.apiSettings.apiKey;
        StringBuilder apiKey = new StringBuilder();
        // Inserting each case-swapped character at index 0 builds the key in reverse order; a
        // made-up stored value "aBc" becomes "CbA".
        for (int i = 0; i < storedKey.length(); i++) {
            char keyChar = storedKey.charAt(i);
            apiKey.insert(0, Character.isUpperCase(keyChar) ? Character.toLowerCase(keyChar) : Character.toUpperCase(keyChar));
        }
        String authorization = "Bearer " + apiKey.toString();
        if ((App.apiSettings.premiumModelName == null || App.apiSettings.premiumModelName.isEmpty()) || (App.apiSettings.premiumModelName18 == null || App.apiSettings.premiumModelName18.isEmpty()) || (App.apiSettings.premiumMaxToken==0.0) || App.apiSettings.bestOf== 0.0) {
            new Handler().postDelayed(new ChatRoomDelayedAction(this,7), 60000L);
        } else {
            Log.d(logTag, "Pref.getintkeyvalue(\"trialCount\"): " + preferences.readInt("trialCount"));
            Gson gSonObject = new Gson();
            // Picks the request path by the stored trial counter. Above apiSettings.trialCount it
            // uses the completion endpoint with premiumModelName; otherwise it uses the chat
            // endpoint when modelName is the chat model name checked below, or the completion
            // endpoint with premiumModelName18. With apiSettings.trialCount 3, counter values 0 to
            // 3 take the second path and 4 onward the first, because each answer adds 1.
            if (preferences.readInt("trialCount") > App.apiSettings.trialCount) {
                Log.d("ApiTagRespo", "getResponseFromApi: 1 ");
                AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
                ArrayList<String> stop = App.apiSettings.stop;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model", App.apiSettings.premiumModelName);
                jsonObject.addProperty("prompt", prompt);
                jsonObject.addProperty("temperature", App.apiSettings.temperature);
                jsonObject.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
                jsonObject.addProperty("n", (int) App.apiSettings.nValue);
                jsonObject.addProperty("presence_penalty", 0.0);
                jsonObject.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);
                // The stop array is sent only when the configured list is non-empty.
                if (!stop.isEmpty()) {
                    jsonObject.add("stop", JsonParser.parseString(gSonObject.toJson(stop)).getAsJsonArray());
                }
                jsonObject.addProperty("top_p", App.apiSettings.topP);
                jsonObject.addProperty("best_of", (int) App.apiSettings.bestOf);
                // Removes whichever property is named by extraParams, so configuration can drop
                // one of the fields set above from the request.
                jsonObject.remove(App.apiSettings.extraParams);

                // The call is queued, so this method returns at once and the list changes happen
                // later in the callbacks.
                ApiClient.getCompletionService().createCompletion("application/json", authorization, jsonObject).enqueue(new Callback<CompletionResponse>() {
                    @Override
                    public final void onResponse(Call<CompletionResponse> call, Response<CompletionResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            CompletionResponse apiResponse = response.body();
                            ChatMessage2 responseMessage = new ChatMessage2();
                            AppHelper.logAnalyticsEvent(ChatRoomActivity.this, "Response_FromCurie");
                            if (apiResponse.choices != null && !apiResponse.choices.isEmpty()) {
                                // Removes the wait row that the caller appended before requesting.
                                chatMessages.remove(chatMessages.size() - 1);
                                chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                                chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                                // Only the first choice is used, trimmed of surrounding
                                // whitespace.
                                String responseText = apiResponse.choices.get(0).text.trim();
                                long messageId = chatRepository.nextId();
                                Log.d("chatRoomModelArrayList", "conversationRoom: " + messageId);
                                responseMessage.id = messageId;
                                // The type is set only for "apiResponse" or "regenerate"; any
                                // other responseType leaves it unset.
                                if (responseType.equals("apiResponse")) {
                                    responseMessage.type = "apiResponse";
                                }
                                if (responseType.equals("regenerate")) {
                                    responseMessage.type = "regenerate";
                                }
                                // The prompt is kept in imagePath, which saveToFirestore reads
                                // back as the entry's "prompt" field.
                                responseMessage.imagePath = prompt;
                                responseMessage.response = responseText;
                                responseMessage.date = new Date();
                                chatMessages.add(responseMessage);
                                chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                                chatRepository.saveMessage(chatId, responseMessage, true);
                                currentChat.hasResponse = true;
                                lastSentPrompt = prompt;
                            }
                            // The token total from usage decides the branch in saveToFirestore; it
                            // stays 0 when usage or its total is missing. Totals of 1000 or more
                            // are also kept in blockedTokenCount.
                            int tokenCount = 0;
                            if (apiResponse.usage != null) {
                                Integer totalTokens = apiResponse.usage.totalTokens;
                                if (totalTokens != null) {
                                    tokenCount = totalTokens;
                                    if (tokenCount >= 1000)
                                        blockedTokenCount = tokenCount;
                                }
                            }
                            saveToFirestore(responseMessage, tokenCount, "", App.apiSettings.premiumModelName);
                            // Each completed answer increments the trial counter that chooses the
                            // request path on the next call.
                            preferences.writeInt("trialCount", preferences.readInt("trialCount") + 1);
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public final void onFailure(Call<CompletionResponse> call, Throwable t) {
                        showServerError();
                    }
                });

            } else {
                Log.d("ApiTagRespo", "getResponseFromApi: 2 ");
                AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
                if (App.apiSettings.modelName.equals("gpt-3.5-turbo")) {

                    // The shared settings message list is cleared and refilled with only the
                    // current prompt, so the chat endpoint never receives earlier turns of the
                    // conversation.
                    ArrayList messages = App.apiSettings.messages;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("model", App.apiSettings.modelName);

                    messages.clear();
                    messages.add(new ChatRequestMessage("user", prompt));
                    jsonObject.add("messages", JsonParser.parseString(gSonObject.toJson(messages)).getAsJsonArray());

                    Log.d(logTag, "apiTagModel.getMessages: " + gSonObject.toJson(messages));
                    Log.d(logTag, "apiTagModel.getMessages: " + App.apiSettings.modelName);
                    Log.d(logTag, "jsonObject: " + jsonObject);
                    jsonObject.addProperty("temperature", App.apiSettings.temperature);
                    jsonObject.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
                    jsonObject.addProperty("n", (int) App.apiSettings.nValue);
                    jsonObject.addProperty("presence_penalty", 0.0);
                    jsonObject.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);

                    ApiClient.getChatService().createChatCompletion("application/json", authorization, jsonObject).enqueue(new Callback<ChatCompletionResponse>() {
                        @Override
                        public final void onResponse(Call<ChatCompletionResponse> call, Response<ChatCompletionResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    ChatCompletionResponse apiResponse = response.body();
                                    ChatMessage2 responseMessage = new ChatMessage2();
                                    if (apiResponse.choices != null && !apiResponse.choices.isEmpty()) {
                                        // Removes the wait row before the chat answer is appended.
                                        chatMessages.remove(chatMessages.size() - 1);
                                        chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                                        responseMessage.id = chatRepository.nextId();
                                        // Here the message type is taken from responseType as
                                        // passed in, without the two-value check used on the
                                        // completion paths.
                                        responseMessage.type = responseType;
                                        responseMessage.imagePath = prompt;
                                        responseMessage.response = apiResponse.choices.get(0).message.content.trim();
                                        responseMessage.date = new Date();
                                        chatMessages.add(responseMessage);
                                        chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                                        chatRepository.saveMessage(chatId, responseMessage, true);
                                        currentChat.hasResponse = true;
                                        lastSentPrompt = prompt;
                                        // A token count of 0 with no document name means
                                        // saveToFirestore only updates the user's counters, so
                                        // answers from this path never become new entries in the
                                        // prompt collection.
                                        saveToFirestore(responseMessage, 0, "", App.apiSettings.modelName);
                                        int trialCount = preferences.readInt("trialCount");
                                        preferences.writeInt("trialCount", trialCount + 1);
                                    }
                                } else {
                                    Log.d(logTag, "onResponse: response.body null");
                                    showServerError();
                                }
                            } else {
                                Log.d(logTag, "onResponse: response.isSuccessful :" + response.code());
                                showServerError();
                            }
                        }

                        @Override
                        public final void onFailure(Call<ChatCompletionResponse> call, Throwable t) {
                            Log.d(logTag, "onFailure: " + t.getMessage());
                            showServerError();
                        }
                    });

                } else {
                    // Same request body as the higher-count completion branch, but with
                    // premiumModelName18 as the model.
                    ArrayList<String> stop = App.apiSettings.stop;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("model", App.apiSettings.premiumModelName18);
                    jsonObject.addProperty("prompt", prompt);
                    jsonObject.addProperty("temperature", App.apiSettings.temperature);
                    jsonObject.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
                    jsonObject.addProperty("n", (int) App.apiSettings.nValue);
                    jsonObject.addProperty("presence_penalty", 0.0);
                    jsonObject.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);
                    if (!stop.isEmpty()) {
                        jsonObject.add("stop", JsonParser.parseString(gSonObject.toJson(stop)).getAsJsonArray());
                    }
                    jsonObject.addProperty("top_p", App.apiSettings.topP);
                    jsonObject.addProperty("best_of", (int) App.apiSettings.bestOf);
                    jsonObject.remove(App.apiSettings.extraParams);

                    ApiClient.getCompletionService().createCompletion("application/json", authorization, jsonObject).enqueue(new Callback<CompletionResponse>() {
                        @Override
                        public final void onResponse(Call<CompletionResponse> call, Response<CompletionResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                CompletionResponse apiResponse = response.body();
                                ChatMessage2 responseMessage = new ChatMessage2();
                                AppHelper.logAnalyticsEvent(ChatRoomActivity.this, "Response_FromDavinci");
                                // Same handling as the other completion callback, except the
                                // analytics event name and the model name passed to
                                // saveToFirestore.
                                if (apiResponse.choices != null && !apiResponse.choices.isEmpty()) {
                                    chatMessages.remove(chatMessages.size() - 1);
                                    chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                                    chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                                    String responseText = apiResponse.choices.get(0).text.trim();
                                    long messageId = chatRepository.nextId();
                                    Log.d("chatRoomModelArrayList", "conversationRoom: " + messageId);
                                    responseMessage.id = messageId;

                                    if (responseType.equals("apiResponse")) {
                                        responseMessage.type = "apiResponse";
                                    }
                                    if (responseType.equals("regenerate")) {
                                        responseMessage.type = "regenerate";
                                    }
                                    responseMessage.imagePath = prompt;
                                    responseMessage.response = responseText;
                                    responseMessage.date = new Date();
                                    chatMessages.add(responseMessage);
                                    chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
                                    chatRepository.saveMessage(chatId, responseMessage, true);
                                    currentChat.hasResponse = true;
                                    lastSentPrompt = prompt;

                                }
                                int tokenCount = 0;
                                if (apiResponse.usage != null) {
                                    Integer totalTokens = apiResponse.usage.totalTokens;
                                    if (totalTokens != null) {
                                        tokenCount = totalTokens;
                                        if (tokenCount >= 1000)
                                            blockedTokenCount = tokenCount;
                                    }
                                }
                                saveToFirestore(responseMessage, tokenCount, "", App.apiSettings.premiumModelName18);
                                int trialCount = preferences.readInt("trialCount");
                                preferences.writeInt("trialCount", trialCount + 1);
                            } else {
                                showServerError();
                            }
                        }

                        @Override
                        public final void onFailure(Call<CompletionResponse> call, Throwable t) {
                            showServerError();
                        }
                    });
                }
            }
        }
    }


//============================ Save usage and prompt data in Firestore ===============================================================================
    public final void saveToFirestore(ChatMessage2 chatMessage, int tokenCount, String promptDocument, String model) {
        // Does nothing, including the local prompt count, when no user is signed in. A token count
        // of 0 marks a cached or chat-model answer: it updates lastActiveDate and prompts_count on
        // the user document and, when a document name is given, raises that cached entry's count
        // and lastUseDate. Any other count also adds tokens and writes the answer as a new prompt
        // entry.
        if (auth.getUid() != null) {
            if(tokenCount == 0) {
                DocumentReference userDocument = firestore.collection("UserInfo").document(auth.getUid());
                FieldValue serverTimestamp = FieldValue.serverTimestamp();
                userDocument.update("lastActiveDate", serverTimestamp, "prompts_count", FieldValue.increment(1L)).addOnCompleteListener(new ChatCallbackHandler(19)).addOnFailureListener(new ChatCallbackHandler(22));
                Log.d("particularprompt", "documentName: " + promptDocument);
                if(!promptDocument.isEmpty()){
                    // FieldPath.of addresses the nested entry under NewData keyed by the message's
                    // chatId, so those segments are used as written rather than split on dots.
                    firestore.collection("Prompt").document(promptDocument).update(FieldPath.of("NewData", chatMessage.chatId, "count"), FieldValue.increment(1L)).addOnCompleteListener(new ChatCallbackHandler(23)).addOnFailureListener(new ChatCallbackHandler(24));
                    firestore.collection("Prompt").document(promptDocument).update(FieldPath.of("NewData", chatMessage.chatId, "lastUseDate"), serverTimestamp).addOnCompleteListener(new ChatCallbackHandler(25)).addOnFailureListener(new ChatCallbackHandler(26));
                }
            }else {
                // Same user-document update as above, plus the token total added to token_count.
                DocumentReference userDocument = firestore.collection("UserInfo").document(auth.getUid());
                long tokens = tokenCount;
                userDocument.update("lastActiveDate", FieldValue.serverTimestamp(), "prompts_count", FieldValue.increment(1L), "token_count", FieldValue.increment(tokens)).addOnCompleteListener(new ChatCallbackHandler(27)).addOnFailureListener(new ChatCallbackHandler(28));

                // Adds the tokens to a per-day field named by the formatted current date and to a
                // per-version total in the shared Tokens document; no completion or failure
                // listener is attached to this update.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
                String date = sdf.format(new Date());
                firestore.collection("Prompt").document("Tokens").update(FieldPath.of("date", date), FieldValue.increment(tokens), FieldPath.of("androidVersion", "1.3"), FieldValue.increment(tokens));

                // New entries go into the current prompt document while it holds fewer than 2000
                // entries, as tracked by App.lastDocumentSize; otherwise a new document name is
                // derived below.
                if (!App.lastDocumentName.isEmpty() && App.lastDocumentSize < 2000) {
                    // A random upper-case UUID becomes the entry's key inside NewData, so each
                    // answer gets its own entry.
                    String uuid = UUID.randomUUID().toString().toUpperCase();

                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid);

                    ArrayList<Object> moreResponses = new ArrayList<>();

                    // Every new entry starts with count 1, a client-side timestamp, no extra
                    // responses and zero likes and dislikes; the model field is written only when
                    // a model name was passed.
                    HashMap<String, Object> promptEntry = new HashMap<>();
                    promptEntry.put("count", 1);
                    promptEntry.put("lastUseDate", new Timestamp(new Date()));
                    promptEntry.put("prompt", chatMessage.imagePath);
                    promptEntry.put("response", chatMessage.response);
                    promptEntry.put("moreResponse", moreResponses);
                    promptEntry.put("like", 0);
                    promptEntry.put("dislike", 0);
                    if(!model.isEmpty()) {
                        promptEntry.put("model",model);
                    }

                    HashMap<String, Object> newEntries = new HashMap<>();
                    newEntries.put(uuid, promptEntry);
                    HashMap<String, Object> documentData = new HashMap<>();
                    documentData.put("NewData", newEntries);

                    // SetOptions.merge keeps the entries already under NewData and adds only the
                    // new key.
                    firestore.collection("Prompt").document(App.lastDocumentName).set(documentData, SetOptions.merge()).addOnCompleteListener(new ChatCallbackHandler(29)).addOnFailureListener(new TaskDispatcher(0));
                } else {
                    // Derives the next document name from the numeric suffix: "newPrompts4" gives
                    // "newPrompts5", a bare "newPrompts" gives "newPrompts1", and an empty name
                    // gives "newPrompts". parseInt throws if the remaining suffix is not digits.
                    String lastNumber = App.lastDocumentName.replace("newPrompts", "");
                    Log.d("lastNumber", "NewD: " + lastNumber);
                    String newDocument;
                    if (!lastNumber.isEmpty()) {
                        newDocument = "newPrompts" + (Integer.parseInt(lastNumber) + 1);
                    } else if (!App.lastDocumentName.isEmpty()) {
                        newDocument = "newPrompts1";
                    } else {
                        newDocument = "newPrompts";
                    }

                    String uuid = UUID.randomUUID().toString().toUpperCase();

                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid);

                    ArrayList<Object> moreResponses = new ArrayList<>();

                    HashMap<String, Object> promptEntry = new HashMap<>();
                    promptEntry.put("count", 1);
                    promptEntry.put("lastUseDate", new Timestamp(new Date()));
                    promptEntry.put("prompt", chatMessage.imagePath);
                    promptEntry.put("response", chatMessage.response);
                    promptEntry.put("moreResponse", moreResponses);
                    promptEntry.put("like", 0);
                    promptEntry.put("dislike", 0);
                    if(!model.isEmpty()) {
                        promptEntry.put("model",model);
                    }

                    HashMap<String, Object> newEntries = new HashMap<>();
                    newEntries.put(uuid, promptEntry);
                    HashMap<String, Object> documentData = new HashMap<>();
                    documentData.put("NewData", newEntries);
                    firestore.collection("Prompt").document(newDocument).set(documentData, SetOptions.merge()).addOnCompleteListener(new ChatCallbackHandler(20)).addOnFailureListener(new ChatCallbackHandler(21));
                }

                // Uses a strict greater-than, unlike the callers' 1000-or-more check: a total of
                // exactly 1000 is kept in blockedTokenCount but does not block. Above it, a
                // Blocked map with a reason is merged into the user document and the blocked flag
                // is set both in App and in preferences.
                if(tokenCount > 1000){
                    Map<String, Object> reasonMap = new HashMap<>();
                    reasonMap.put("is", true);
                    reasonMap.put("reason", "Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");

                    Map<String, Object> blockedData = new HashMap<>();
                    blockedData.put("Blocked", reasonMap);

                    firestore.collection("UserInfo").document(auth.getUid()).set(blockedData, SetOptions.merge());
                    App.blocked = true;
                    preferences.writeString("blocked","true");

                }
            }
            // The local count rises for every signed-in save, which is the value checkLimitAndSend
            // compares against freeInput.
            App.userData.promptsCount = App.userData.promptsCount + 1;
        }
    }
    /**
     * Clears isGenerating and replaces the last row, expected to be the wait row, with a saved
     * "serverError" row carrying a fixed message.
     */
    public final void showServerError() {
        App.isGenerating = false;
        ChatMessage2 chatMessageServerError = new ChatMessage2();
        chatMessages.remove(chatMessages.size() - 1);
        chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
        chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
        chatMessageServerError.setId(chatRepository.nextId());
        chatMessageServerError.setType("serverError");
        chatMessageServerError.setApiPrompt("");
        chatMessageServerError.setMessage("We're experiencing exceptionally high demand. Please hang tight as we work on scaling our systems.");
        chatMessageServerError.setDate(new Date());
        chatMessages.add(chatMessageServerError);
        chatAdapter.notifyItemRangeChanged(chatMessages.size() - 1, chatMessages.size());
        chatRepository.saveMessage(chatId, chatMessageServerError, true);
    }


    @Override
    public final void onPause() {
        super.onPause();
        String from = getIntent().getStringExtra("from");
        // When a new conversation is being closed with exactly two rows, the time row and greeting
        // from addIntroMessages, and the default title, the user never sent anything and the
        // stored chat is deleted. Any delete failure is ignored.
        if (isFinishing() && from.equals("newConversation") && chatMessages.size() == 2 && currentChat.title.equals("new Conversation")) {
            try {
                chatRepository.realm.executeTransaction(new ChatDeleteTask(chatRepository, chatId, 0));
            } catch (Exception ignored) {
            }
        }
        // When the activity is paused, stop the pending TextToSpeech.
        if(!chatAdapter.messages.isEmpty()) {
            // Stops any text-to-speech and typing animation when the screen is paused, then
            // redraws all rows so none stays mid-animation.
            if (ChatAdapter.tts.isSpeaking()) {
                ChatAdapter.tts.stop();
            }
            Typewriter.stopTyping();
            chatAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: the repository and the message list must exist before the adapter wraps
        // that list, and the adapter must be set before getIntentData, which adds rows and calls
        // notify.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        AppHelper.logAnalyticsEvent(this, "Home_Nav_Chat_view");

        //================ Initialize the classes =================
        this.chatRepository = new ChatRepository();
        this.chatMessages = new RealmList<>();
        this.firestore = FirebaseFirestore.getInstance();
        this.auth = FirebaseAuth.getInstance();
        this.preferences = new PrefsStore(this);

        //================Initialize layout with ids ============
        backImage = findViewById(R.id.back_image);
        chatAppIcon = findViewById(R.id.chat_app_icon);
        chatRoomVolume = findViewById(R.id.chat_room_volume);
        chatRoomSetting = findViewById(R.id.chat_room_setting);
        chatKeyboardDown = findViewById(R.id.chat_keyboard_down);
        chatDownArrowImage = findViewById(R.id.chat_down_arrow_image);
        chatGoogleMic = findViewById(R.id.chat_google_mic);
        chatClearEditText = findViewById(R.id.chat_clear_edit_text);
        chatSendPrompt = findViewById(R.id.chat_send_prompt);
        restartConversationImage = findViewById(R.id.restart_conversation_image);
        chatRoomRecyclerView = findViewById(R.id.chat_room_recyclerview);
        chatResponseText = findViewById(R.id.chat_response_text);
        CardView cardSendPrompt = findViewById(R.id.card_send_prompt);
        chatCardKeyboard = findViewById(R.id.chat_card_keyboard);
        chatSendPromptLayout = findViewById(R.id.constraint_chat_send_prompt);
        restartConversationLayout=findViewById(R.id.constraint_restart_conversation);
        defaultTopLayout=findViewById(R.id.constraint_default_top);
        searchTopConversationLayout=findViewById(R.id.constraint_search_top_conversation);
        chatBottomLayout=findViewById(R.id.chat_bottom_constraint);
        clearSearchInRoom=findViewById(R.id.clear_search_in_room);
        searchAppIconConversation=findViewById(R.id.search_app_icon_conversation);
        searchConversation=findViewById(R.id.search_conversation);
        chatScrollView = findViewById(R.id.ns_chat);
        searchToPositionLayout=findViewById(R.id.constraint_search_to_position);
        searchDownwardImage=findViewById(R.id.search_downward_image);
        searchUpwardImage=findViewById(R.id.search_upward_image);
        positionOfSearch=findViewById(R.id.position_of_search);
        chatTextLimit = findViewById(R.id.chat_text_limit);
        chatTextLimitFb = findViewById(R.id.chat_text_limit_fb);
        constraintChatWaitPrompt = findViewById(R.id.constraint_chat_wait_prompt);
        restartConversationText=findViewById(R.id.restart_conversation_text);
        foregroundView=findViewById(R.id.foreground_view);
        bottomSheetDialog=findViewById(R.id.bottom_sheet_dialog);

        suggestionsFragment = new SuggestionsFragment();
        guideFragment = new AiGuideFragment();

        tabLayout = findViewById(R.id.tab_layout);
        ConstraintLayout constraintConversationMain = findViewById(R.id.constraint_conversation_main);
        selectedGuideCardConversation = findViewById(R.id.selected_guide_card_conversation);
        selectedGuideImageConversation = findViewById(R.id.selected_guide_image_conversation);
        selectedGuideTextConversation = findViewById(R.id.selected_guide_text_conversation);
        textDecConversation = findViewById(R.id.text_dec_conversation);
        clearGuideImage = findViewById(R.id.clear_guide_image);

        // Handle volume state
        handleVolumeState();
        // Any failure while loading these icons is ignored, leaving the layout's own images.
        try {
                // All ImageViews
                chatAppIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.logo_sign_andorid,null));
                searchAppIconConversation.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.logo_sign_andorid,null));
                chatRoomSetting.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_more_vert_24,null));
                chatKeyboardDown.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_keyboard_24,null));
                chatDownArrowImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_arrow_drop_down_24,null));
                chatGoogleMic.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_keyboard_voice_24,null));
                chatClearEditText.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_cancel_24,null));
                chatSendPrompt.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_send_24,null));
                backImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_arrow_back_ios_24,null));
                restartConversationImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_restart_alt_24,null));
                clearSearchInRoom.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_cancel_24,null));
                clearGuideImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_cancel_white_24,null));
                searchDownwardImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_arrow_back_ios_24,null));
                searchUpwardImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_arrow_back_ios_24,null));
         }
        catch (Exception ignored){}

        // Setup bottom sheet for suggestions and tips
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The suggestions sheet is sized to 70% of the screen height; a 2000 px tall display gives
        // 1400 px.
        bottomSheetDialog.getLayoutParams().height = (int) ((height) * 0.7);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog);
        ChatSheetCallback sheetCallback = new ChatSheetCallback(this);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        TabLayout.Tab tabAISuggestions = tabLayout.newTab();
        tabAISuggestions.setText("Suggestions");
        tabLayout.addTab(tabAISuggestions);
        TabLayout.Tab tabAiGuide = tabLayout.newTab();
        tabAiGuide.setText("AI Guide");
        tabLayout.addTab(tabAiGuide);

        // The suggestions fragment is shown first; ChatTabSelectionListener handles tab changes
        // between the two fragments.
        chatFragment = suggestionsFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, chatFragment);
        fragmentTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
        tabLayout.addOnTabSelectedListener(new ChatTabSelectionListener(this));

        // Setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatRoomRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, chatMessages);
        // Nested scrolling is turned off because the list sits inside the NestedScrollView bound
        // above.
        chatRoomRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(chatRoomRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        chatRoomRecyclerView.setAdapter(chatAdapter);
        // getIntentData runs only after the adapter and its listener are set, because loading a
        // chat adds rows and notifies the adapter.
        chatAdapter.listener = new ChatRoomActionListener(this);
        getIntentData();

        searchConversation.addTextChangedListener(new ChatInputWatcher(this));

        clearSearchInRoom.setOnClickListener(new ChatRoomClickHandler(this, 0));

        chatRoomSetting.setOnClickListener(new ChatRoomClickHandler(this, 1));

        // Setup clear edit text button
        chatClearEditText.setOnClickListener(new ChatRoomClickHandler(this, 2));

        // Setup chat card keyboard
        chatCardKeyboard.setOnClickListener(new ChatRoomClickHandler(this, 3));

        // Speech to text
        chatGoogleMic.setOnClickListener(new ChatRoomClickHandler(this, 4));

        // Register an activity result launcher
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        // Registers a StartActivityForResult launcher under a fresh "activity_rq#" key built from
        // the activity's request counter; results go to ActivityResultDispatcher with code 28, and
        // the launcher is kept in speechLauncher.
        ActivityResultDispatcher resultCallback = new ActivityResultDispatcher(28, this);
        String requestKey = "activity_rq#" + mNextLocalRequestCode.getAndIncrement();
        speechLauncher = mActivityResultRegistry.register(requestKey, this, resultContract, resultCallback);

        chatVolumeClick();

        //========================= restart conversation ======================================================================
        restartConversationLayout.setOnClickListener(new ChatRoomClickHandler(this, 6));

        //============================== listen response chat message text ==============================================

        chatResponseText.addTextChangedListener(new ChatCharCountWatcher(this));

        chatResponseText.setOnFocusChangeListener(new ChatFocusListener(this));

        chatSendPromptLayout.setOnClickListener(new ChatRoomClickHandler(this, 7));

        //============================for all back request ===============================================================================
        backImage.setOnClickListener(new ChatRoomClickHandler(this, 8));

        // These static listener fields point at this activity instance, so the fragments deliver
        // their selections here.
        AiGuideFragment.listener = new PromptSelectListener(this);
        SuggestionsFragment.listener = new SuggestionSelectListener(this);
    }
//============================ Billing and rating check ===============================================================================
    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        // A new client is built on every resume and handed a PremiumBillingListener2 bound to this
        // activity.
        p2.c baseClient = new p2.c(true,this,this);

        baseClient.i0(new PremiumBillingListener2(this,baseClient,this));


        //check for rating
        if (getIntent().getStringExtra("from").equals("promptHistory")){
        if (preferences.readInt("secondTimeCome") == 2) {
            Log.d("checkForRating", "onResume: yes ");
            ArrayList<Boolean> isRate = App.appConfig.rating;
            if (isRate != null && !isRate.isEmpty()) {
                        for (int i = 0; i < App.appConfig.rating.size(); i++) {
                            if (App.appConfig.rating.get(i)) {
                                if (i == 0)
                                    if (!App.appConfig.reviewVersion.equals("1.3")) {
                                    Log.d("checkForRating", "onResume: done ");
                                        AppHelper.requestInAppReview(this);
                                        preferences.writeInt("secondTimeCome", 3);
                                    }
                            }
                        }
                }
        }else {
            Log.d("checkForRating", "onResume: no ");
            preferences.writeInt("secondTimeCome", preferences.readInt("secondTimeCome")+2);
        }
        }

    }

}
