package com.rennerel.chatgpt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.Typewriter;
import com.rennerel.chatgpt.application.App;

import app.dispatch.AnimationEndAction;
import app.chat.ui.HomeChatAdapter;
import api.ApiClient;
import api.ChatChoice;
import api.ChatCompletionResponse;
import api.CompletionChoice;
import api.CompletionResponse;
import api.Usage;
import callbacks.ActivityResultHandler;
import app.core.AppHelper;
import app.core.PrefsStore;
import database.ChatDeleteTask;
import database.ChatInsertTask;
import database.ChatRepository;
import database.ChatSelectTask;
import chat.ui.AiGuideFragment;
import chat.ui.ConversationFragment;
import chat.ui.SuggestionsFragment;
import app.listeners.DelayedViewUpdate;
import app.listeners.DialogActionClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.ExistingPreviewClickListener;
import app.listeners.HomeActionListener;
import app.listeners.HomeBottomSheetCallback;
import app.listeners.HomeChatCallbacks;
import app.listeners.HomeClickListener;
import app.listeners.HomeDialogListener;
import app.listeners.HomeFocusListener;
import app.listeners.HomeKeyboardHideListener;
import app.listeners.HomeSearchResultsWatcher;
import app.listeners.HomeSearchTextWatcher;
import app.listeners.HomeSearchWatcher;
import app.listeners.HomeTabListener;
import app.listeners.PremiumCheckCallback;
import app.listeners.PromptClickListener;
import app.listeners.SearchFocusListener;
import app.listeners.SuggestionClickListener;
import app.listeners.TaskDispatcher;
import messages.ChatRequestMessage;
import model.ChatMessage;
import prompt.ChatSuggestion;
import app.tasks.DelayedDismissTask;

import io.realm.internal.k;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

import p2.i_2;
import p2.j_2;
import p2.l_2;

import s8.s_2;

import wc.a0_2;

public class HomeActivity extends d.d_2 implements j_2 {
    public static final int ZERO_INT = 0;
    public static final int HOME_FLAG = ZERO_INT, REQUEST_CODE = ZERO_INT, homeRequestCode = ZERO_INT;
    public ConversationFragment conversationFragment;
    public Fragment currentFragment = null;
    public SuggestionsFragment suggestionsFragment;
    public AiGuideFragment aiGuideFragment;
    public androidx.fragment.app.a_2 fragmentTransaction;
    public NestedScrollView homeScroll;
    public PrefsStore prefs;
    public EditText promptEdit, guideSearchEdit, homeSearchEdit;
    public ImageView moreIcon, appIcon, clearEditIcon, micIcon, volumeIcon, keyboardDownIcon, downArrowIcon, sendIcon, historyIcon, regenerateIcon, searchAppIcon,
            clearSearchIcon, nextArrow, searchUpIcon, backGuideSearchIcon, clearGuideSearchIcon, emptyGuideImage, clearGuideIcon, selectedGuideImage;
    public TextView charCountText, charLimitText, searchPositionText, descText, selectedGuideText;
    public LinearLayout noResultsView, bottomSheetLayout;
    public ArrayList<ChatMessage> chatMessages;
    public HomeChatAdapter chatAdapter;
    public ChatRepository chatRepository;
    public View menuOverlay;
    public BottomSheetBehavior bottomSheetBehavior;
    public CardView keyboardCard, selectedGuideCard;
    public ConstraintLayout sendPromptLayout, waitPromptLayout, guideSearchLayout, homeSearchLayout, homeDefaultLayout, bottomConstraint, lastLayout,
            searchPositionLayout, regenerateButton;
    public RecyclerView chatRecyclerView, matchedRecyclerView, otherRecyclerView;
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public TabLayout tabLayout;
    public NestedScrollView searchScroll;
    public final String logTag = "HomeScreenTAG";
    public String sourceTag = "";
    public String lastPrompt = "";
    public int lastTokenCount = 0;
    public androidx.activity.result.d_2 resultLauncher;

    public static void showAlreadyExistsDialog(HomeActivity homeActivity, ChatSuggestion str, long id) {
        Dialog dialog = new Dialog(homeActivity);
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.conversation_contain_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        window.setGravity(17);
        dialog.show();
        AppHelper.logAnalyticsEvent(homeActivity, "Home_AlreadyExists_popup");
        TextView createNew = (TextView) dialog.findViewById(R.id.create_new);
        TextView preview_conversation = (TextView) dialog.findViewById(R.id.preview_conversation);
        preview_conversation.setOnClickListener(new ExistingPreviewClickListener(homeActivity, dialog, id));
        createNew.setOnClickListener(new DialogActionClickListener(homeActivity, dialog, str));
    }

    public final void checkPremiumStatus(androidx.activity.result.c queryHost, Context context) {
        PrefsStore prefs2 = new PrefsStore(context);
        l_2.a_2 queryPurchasesParams = new l_2.a_2();
        queryPurchasesParams.a = "inapp";
        queryHost.K(queryPurchasesParams.a(), new i_2() {
            @Override
            public final void a(List list) {
                if (list != null) {
                    if (!list.isEmpty()) {
                        if (list.size() == 0) {
                            prefs2.writeString("isPremium", "false");
                            Log.d(HomeActivity.this.logTag, "onQueryPurchasesResponse: 5");
                        } else {
                            prefs2.writeString("isPremium", "true");
                            Log.d(HomeActivity.this.logTag, "onQueryPurchasesResponse: 6");
                        }
                    } else {
                        prefs2.writeString("isPremium", "false");
                        Log.d(HomeActivity.this.logTag, "onQueryPurchasesResponse: 7");
                    }
                } else {
                    prefs2.writeString("isPremium", "false");
                    Log.d(HomeActivity.this.logTag, "onQueryPurchasesResponse: 8");
                }
            }
        });
    }

    public final void clearChat() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.delete_chat_or_conversation_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        window.setGravity(17);
        dialog.show();
        ImageView deleteImage = (ImageView) dialog.findViewById(R.id.delete_image);
        TextView titleText = (TextView) dialog.findViewById(R.id.delete_title);
        TextView infoText = (TextView) dialog.findViewById(R.id.delete_info);
        TextView deleteBtn = (TextView) dialog.findViewById(R.id.cancel_delete);
        TextView okBtn = (TextView) dialog.findViewById(R.id.delete_chat_or_conversation);
        infoText.setText("Are you sure that you want to delete all messages?");
        titleText.setText("Delete Chat?");
        try {
            deleteImage.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_delete_24, null));
        } catch (Exception e) {
        }
        deleteBtn.setOnClickListener(new DismissDialogListener(dialog, 2));
        okBtn.setOnClickListener(new HomeDialogListener(this, dialog, 1));
    }

    public final void removeRatingItems() {
        int index = 0;
        while (true) {
            if (index >= this.chatMessages.size()) {
                break;
            } else if (this.chatMessages.get(index).getType().equals("rating")) {
                this.chatMessages.remove(index);
                this.chatAdapter.g(index);
                this.chatAdapter.e(index, this.chatMessages.size());
                removeRatingItems();
                break;
            } else {
                index++;
            }
        }
    }

    public final void sendPromptWithLimit() {
        long characterCount = Long.parseLong(this.charCountText.getText().toString());
        Log.d(this.logTag, "appTagModel.getFreeInput(): " + App.appConfig.freeInput);
        Log.d(this.logTag, "userModel.getPrompts_count(): " + App.userData.promptsCount);
        if (App.appConfig.freeInput > App.userData.promptsCount) {
            if (characterCount <= App.appConfig.charLimit) {
                checkDateReset();
                if (this.promptEdit.getText().toString().trim() != null && !this.promptEdit.getText().toString().trim().isEmpty()) {
                    if (!this.sourceTag.isEmpty()) {
                        switch (this.sourceTag) {
                            case "Manual":
                                AppHelper.logAnalyticsEvent(this, "Chat_manual_send");
                                break;
                            case "Suggestion":
                                AppHelper.logAnalyticsEvent(this, "Chat_Suggestion_send");
                                break;
                            case "Guide":
                                AppHelper.logAnalyticsEvent(this, "Chat_Guide_send");
                                break;
                            default:
                                break;
                        }
                    }
                    Log.d("checkOption", "ScrollToLastPosition: 6 ");
                    this.waitPromptLayout.setVisibility(0);
                    this.sendPromptLayout.setVisibility(8);
                    this.regenerateButton.setVisibility(8);
                    ChatMessage chatMessageModel1 = new ChatMessage();
                    chatMessageModel1.setType("prompt");
                    chatMessageModel1.setPrompt(this.promptEdit.getText().toString().trim());
                    chatMessageModel1.setDate(new Date());
                    chatMessageModel1.setResponse("");
                    this.chatMessages.add(chatMessageModel1);
                    this.chatAdapter.f(this.chatMessages.size() - 1, this.chatMessages.size());
                    insertChat(chatMessageModel1);
                    String strEditTextMessage = this.promptEdit.getText().toString().trim();
                    ChatMessage chatMessageModel2 = new ChatMessage();
                    chatMessageModel2.setType("wait");
                    chatMessageModel2.setPrompt("");
                    chatMessageModel2.setDate(new Date());
                    chatMessageModel2.setResponse("");
                    chatMessageModel2.setKey("");
                    this.chatMessages.add(chatMessageModel2);
                    if (App.promptModelArrayList == null || App.promptModelArrayList.isEmpty()) {
                        Log.d("particularprompt", "Empty contain: ");
                        requestApi(strEditTextMessage, "response");
                    } else {
                        ChatMessage chatMessageModel3 = new ChatMessage();
                        String documentName = "";
                        boolean found = false;
                        int index = 0;
                        // Reuse a stored response for the same prompt when one exists
                        while (index < App.promptModelArrayList.size()) {
                            if (App.promptModelArrayList.get(index).prompt.trim().equals(strEditTextMessage.trim()) && App.promptModelArrayList.get(index).prompt.trim().equals(strEditTextMessage.trim()) && App.promptModelArrayList.get(index).model.equals("text-davinci-003")) {
                                if (App.promptModelArrayList.get(index).lastDocument != null && !App.promptModelArrayList.get(index).lastDocument.isEmpty()) {
                                    documentName = App.promptModelArrayList.get(index).lastDocument;
                                }
                                if (App.promptModelArrayList.get(index).response != null && !App.promptModelArrayList.get(index).response.isEmpty()) {
                                    this.prefs.writeInt("responseOne", this.prefs.readInt("responseOne") + 1);
                                    this.prefs.writeInt("responseCount", this.prefs.readInt("responseCount") + 1);
                                    this.chatMessages.remove(this.chatMessages.size() - 1);
                                    this.chatAdapter.g(this.chatMessages.size() - 1);
                                    this.chatAdapter.e(this.chatMessages.size() - 1, this.chatMessages.size());
                                    chatMessageModel3.setType("response");
                                    chatMessageModel3.setPrompt(strEditTextMessage);
                                    chatMessageModel3.setDate(new Date());
                                    chatMessageModel3.setResponse(App.promptModelArrayList.get(index).response);
                                    chatMessageModel3.setKey(App.promptModelArrayList.get(index).key);
                                    this.chatMessages.add(chatMessageModel3);
                                    this.chatAdapter.f(this.chatMessages.size() - 1, this.chatMessages.size());
                                    this.lastPrompt = strEditTextMessage;
                                    found = true;
                                    AppHelper.logAnalyticsEvent(this, "Response_FromFirebase");
                                    break;
                                }
                            }
                            index++;
                        }
                        if (found) {
                            Log.d("particularprompt", "contain: ");
                            insertChat(chatMessageModel3);
                            saveToFirestore(chatMessageModel3, 0, documentName, "");
                        } else {
                            Log.d("particularprompt", "Not contain: ");
                            requestApi(strEditTextMessage, "response");
                        }
                    }
                    this.promptEdit.setText("");
                }
                if (this.selectedGuideCard.getVisibility() == 0) {
                    this.selectedGuideCard.clearAnimation();
                    this.selectedGuideCard.setVisibility(8);
                }
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.promptEdit.getWindowToken(), 0);
            } else {
                Intent intent = new Intent(this, PremiumActivity.class);
                intent.putExtra("From", "LimitExceed");
                intent.setFlags(65536);
                startActivity(intent);
                AppHelper.showToast(this, "Character limit exceeded. Please try again.", "", "SINGLE");
            }
        } else {
            Intent intent2 = new Intent(this, PremiumActivity.class);
            intent2.putExtra("From", "ChatExceed");
            intent2.setFlags(65536);
            startActivity(intent2);
        }
    }

    public final void sendPrompt() {
        if (Long.parseLong(this.charCountText.getText().toString()) <= App.appConfig.preCharLimit) {
            checkDateReset();
            if (this.promptEdit.getText().toString().trim() != null && !this.promptEdit.getText().toString().trim().isEmpty()) {
                if (!this.sourceTag.isEmpty()) {
                    switch (this.sourceTag) {
                        case "Manual":
                            AppHelper.logAnalyticsEvent(this, "Chat_manual_send");
                            break;
                        case "Suggestion":
                            AppHelper.logAnalyticsEvent(this, "Chat_Suggestion_send");
                            break;
                        case "Guide":
                            AppHelper.logAnalyticsEvent(this, "Chat_Guide_send");
                            break;
                        default:
                            break;
                    }
                }
                Log.d("checkOption", "ScrollToLastPosition: 6 ");
                this.waitPromptLayout.setVisibility(0);
                this.sendPromptLayout.setVisibility(8);
                this.regenerateButton.setVisibility(8);
                ChatMessage chatMessageModel1 = new ChatMessage();
                chatMessageModel1.setType("prompt");
                chatMessageModel1.setPrompt(this.promptEdit.getText().toString().trim());
                chatMessageModel1.setDate(new Date());
                chatMessageModel1.setResponse("");
                this.chatMessages.add(chatMessageModel1);
                this.chatAdapter.f(this.chatMessages.size() - 1, this.chatMessages.size());
                insertChat(chatMessageModel1);
                String strEditTextMessage = this.promptEdit.getText().toString().trim();
                ChatMessage chatMessageModel2 = new ChatMessage();
                chatMessageModel2.setType("wait");
                chatMessageModel2.setPrompt("");
                chatMessageModel2.setDate(new Date());
                chatMessageModel2.setResponse("");
                chatMessageModel2.setKey("");
                this.chatMessages.add(chatMessageModel2);
                if (App.promptModelArrayList == null || App.promptModelArrayList.isEmpty()) {
                    Log.d("particularprompt", "Empty contain: ");
                    requestApi(strEditTextMessage, "response");
                } else {
                    ChatMessage chatMessageModel3 = new ChatMessage();
                    String documentName = "";
                    boolean found = false;
                    int index = 0;
                    // Reuse a stored response for the same prompt when one exists
                    while (index < App.promptModelArrayList.size()) {
                        if (App.promptModelArrayList.get(index).prompt.trim().equals(strEditTextMessage.trim()) && App.promptModelArrayList.get(index).model.equals("text-davinci-003")) {
                            if (App.promptModelArrayList.get(index).lastDocument != null && !App.promptModelArrayList.get(index).lastDocument.isEmpty()) {
                                documentName = App.promptModelArrayList.get(index).lastDocument;
                            }
                            if (App.promptModelArrayList.get(index).response != null && !App.promptModelArrayList.get(index).response.isEmpty()) {
                                this.prefs.writeInt("responseOne", this.prefs.readInt("responseOne") + 1);
                                this.prefs.writeInt("responseCount", this.prefs.readInt("responseCount") + 1);
                                this.chatMessages.remove(this.chatMessages.size() - 1);
                                this.chatAdapter.g(this.chatMessages.size() - 1);
                                this.chatAdapter.e(this.chatMessages.size() - 1, this.chatMessages.size());
                                chatMessageModel3.setType("response");
                                chatMessageModel3.setPrompt(strEditTextMessage);
                                chatMessageModel3.setDate(new Date());
                                chatMessageModel3.setResponse(App.promptModelArrayList.get(index).response);
                                chatMessageModel3.setKey(App.promptModelArrayList.get(index).key);
                                this.chatMessages.add(chatMessageModel3);
                                this.chatAdapter.f(this.chatMessages.size() - 1, this.chatMessages.size());
                                this.prefs.writeInt("trialCount", this.prefs.readInt("trialCount") + 1);
                                this.lastPrompt = strEditTextMessage;
                                found = true;
                                AppHelper.logAnalyticsEvent(this, "Response_FromFirebase");
                                break;
                            }
                        }
                        index++;
                    }
                    if (found) {
                        Log.d("particularprompt", "contain: ");
                        insertChat(chatMessageModel3);
                        saveToFirestore(chatMessageModel3, 0, documentName, "");
                    } else {
                        Log.d("particularprompt", "Not contain: ");
                        requestApi(strEditTextMessage, "response");
                    }
                }
                this.promptEdit.setText("");
            }
            if (this.selectedGuideCard.getVisibility() == 0) {
                this.selectedGuideCard.clearAnimation();
                this.selectedGuideCard.setVisibility(8);
            }
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.promptEdit.getWindowToken(), 0);
            return;
        }
        AppHelper.showToast(this, "Character limit exceeded. Please try again.", "", "SINGLE");
    }

    public final void loadChatHistory() {
        this.chatMessages.clear();
        ArrayList<ChatMessage> arrayList = this.chatMessages;
        ChatRepository chatRepository2 = this.chatRepository;
        ArrayList<ChatMessage> arrayList2 = new ArrayList<>();
        try {
            chatRepository2.realm.O(new ChatSelectTask(arrayList2));
        } catch (Exception e) {
            k.o(e, new StringBuilder("selectQRModel: "), "chatModelArrayList");
        }
        arrayList.addAll(arrayList2);
        if (this.chatMessages.isEmpty()) {
            ChatMessage chatMessageModel1 = new ChatMessage();
            ChatMessage chatMessageModel2 = new ChatMessage();
            chatMessageModel1.type = "time";
            chatMessageModel1.prompt = "";
            chatMessageModel1.date = new Date();
            chatMessageModel1.response = "";
            this.chatMessages.add(chatMessageModel1);
            insertChat(chatMessageModel1);
            chatMessageModel2.type = "response";
            chatMessageModel2.prompt = "";
            chatMessageModel2.date = new Date();
            chatMessageModel2.response = App.appConfig.reviewVersion.equals("1.3") ? "Hi, How may I help you?" : "Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!";
            this.chatMessages.add(chatMessageModel2);
            insertChat(chatMessageModel2);
            this.prefs.writeString("ChatDate", new SimpleDateFormat("MMMM dd, yyyy").format(new Date()));
            HomeChatAdapter chatAdapter2 = this.chatAdapter;
            if (chatAdapter2 == null) {
                return;
            }
            chatAdapter2.d();
            return;
        }
        for (int index = 0; index < this.chatMessages.size(); index++) {
            if (!this.chatMessages.get(index).isSynced() && !this.chatMessages.get(index).getPendingResponse().isEmpty()) {
                ChatRepository chatRepository3 = this.chatRepository;
                long messageId = this.chatMessages.get(index).getId();
                try {
                    chatRepository3.realm.O(new ChatDeleteTask(chatRepository3, messageId, 2));
                } catch (Exception e2) {
                }
                Log.d("chatUpdateTAG", "getDataFromRealm: " + this.chatMessages.get(index).getPendingResponse());
            }
        }
        HomeChatAdapter chatAdapter3 = this.chatAdapter;
        if (chatAdapter3 == null) {
            return;
        }
        chatAdapter3.d();
    }

    public final void requestApi(String prompt, String str) {
        App.isGenerating = true;
        String apiKey = App.apiSettings.apiKey;
        // The key is stored reversed with its letter case swapped
        StringBuilder reversedKey = new StringBuilder();
        for (int i = 0; i < apiKey.length(); i++) {
            char ch2 = apiKey.charAt(i);
            reversedKey.insert(0, Character.isUpperCase(ch2) ? Character.toLowerCase(ch2) : Character.toUpperCase(ch2));
        }
        String authHeader = "Bearer " + reversedKey.toString();
        Log.d(this.logTag, "getResponseFromApi: ");
        if (App.apiSettings.premiumModelName == null || App.apiSettings.premiumModelName.isEmpty() || App.apiSettings.premiumModelName18 == null || App.apiSettings.premiumModelName18.isEmpty() || App.apiSettings.premiumMaxToken == 0.0d || App.apiSettings.bestOf == 0.0d) {
            new Handler().postDelayed(new DelayedViewUpdate(this, 4), 60000L);
            return;
        }
        Log.d(this.logTag, "Pref.getintkeyvalue(\"trialCount\"): " + this.prefs.readInt("trialCount"));
        s9.i_2 gson = new s9.i_2();
        if (this.prefs.readInt("trialCount") > App.apiSettings.trialCount) {
            Log.d("ApiTagRespo", "getResponseFromApi: 1 ");
            AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
            s9.q_2 jsonObject = new s9.q_2();
            jsonObject.k("model", App.apiSettings.premiumModelName);
            jsonObject.k("prompt", prompt);
            jsonObject.i("temperature", App.apiSettings.temperature);
            jsonObject.i("max_tokens", (int) App.apiSettings.premiumMaxToken);
            jsonObject.i("n", (int) App.apiSettings.nValue);
            jsonObject.i("presence_penalty", 0.0);
            jsonObject.i("frequency_penalty", App.apiSettings.frequencyPenalty);
            if (!App.apiSettings.stop.isEmpty()) {
                jsonObject.e("stop", j7.b_2.X(gson.e(App.apiSettings.stop)).a());
            }
            jsonObject.i("top_p", App.apiSettings.topP);
            jsonObject.i("best_of", (int) App.apiSettings.bestOf);
            jsonObject.g(App.apiSettings.extraParams);
            ApiClient.getCompletionService().createCompletion("application/json", authHeader, jsonObject).O(new wc.d_2<CompletionResponse>() {
                @Override
                public final void b(wc.b_2<CompletionResponse> call, a0_2<CompletionResponse> response) {
                    if (response.a()) {
                        Object body = response.b;
                        if (body != null) {
                            CompletionResponse completionResponse = (CompletionResponse) body;
                            ChatMessage chatMessageModel = new ChatMessage();
                            AppHelper.logAnalyticsEvent(HomeActivity.this, "Response_FromCurie");
                            ArrayList<CompletionChoice> choices = completionResponse.choices;
                            int totalTokens = 0;
                            if (choices != null && !choices.isEmpty()) {
                                HomeActivity.this.prefs.writeInt("responseOne", HomeActivity.this.prefs.readInt("responseOne") + 1);
                                HomeActivity.this.prefs.writeInt("responseCount", HomeActivity.this.prefs.readInt("responseCount") + 1);
                                HomeActivity.this.chatMessages.remove(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.g(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.e(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                chatMessageModel.response = choices.get(0).text.trim();
                                chatMessageModel.prompt = prompt;
                                if (str.equals("response")) {
                                    chatMessageModel.type = "response";
                                }
                                if (str.equals("regenerateResponse")) {
                                    chatMessageModel.type = "regenerateResponse";
                                }
                                chatMessageModel.date = new Date();
                                HomeActivity.this.chatMessages.add(chatMessageModel);
                                HomeActivity.this.chatAdapter.f(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                HomeActivity.this.lastPrompt = prompt;
                            }
                            Usage usage = completionResponse.usage;
                            if (usage != null) {
                                Integer tokens = usage.totalTokens;
                                if (tokens != null) {
                                    totalTokens = tokens;
                                    if (totalTokens >= 1000) {
                                        HomeActivity.this.lastTokenCount = totalTokens;
                                    }
                                }
                            }
                            HomeActivity.this.insertChat(chatMessageModel);
                            HomeActivity.this.saveToFirestore(chatMessageModel, totalTokens, "", App.apiSettings.premiumModelName);
                            HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                            return;
                        }
                    }
                    HomeActivity.this.showServerError();
                }

                @Override
                public final void a(wc.b_2<CompletionResponse> call, Throwable th) {
                    HomeActivity.this.showServerError();
                }
            });
            return;
        }
        Log.d("ApiTagRespo", "getResponseFromApi: 2 ");
        AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
        if (App.apiSettings.modelName.equals("gpt-3.5-turbo")) {
            s9.q_2 jsonObject2 = new s9.q_2();
            jsonObject2.k("model", App.apiSettings.modelName);
            ArrayList messages = App.apiSettings.messages;
            messages.clear();
            messages.add(new ChatRequestMessage("user", prompt));
            jsonObject2.e("messages", j7.b_2.X(gson.e(messages)).a());
            Log.d(this.logTag, "apiTagModel.getMessages: " + gson.e(messages));
            Log.d(this.logTag, "apiTagModel.getMessages: " + App.apiSettings.modelName);
            Log.d(this.logTag, "jsonObject: " + jsonObject2);
            jsonObject2.i("temperature", App.apiSettings.temperature);
            jsonObject2.i("max_tokens", (int) App.apiSettings.premiumMaxToken);
            jsonObject2.i("n", (int) App.apiSettings.nValue);
            jsonObject2.i("presence_penalty", 0.0);
            jsonObject2.i("frequency_penalty", App.apiSettings.frequencyPenalty);
            ApiClient.getChatService().createChatCompletion("application/json", authHeader, jsonObject2).O(new wc.d_2<ChatCompletionResponse>() {
                @Override
                public final void b(wc.b_2<ChatCompletionResponse> call, a0_2<ChatCompletionResponse> response) {
                    if (response.a()) {
                        Object body = response.b;
                        if (body != null) {
                            ChatCompletionResponse completionResponseModel = (ChatCompletionResponse) body;
                            ChatMessage chatMessageModel = new ChatMessage();
                            ArrayList<ChatChoice> choices = completionResponseModel.choices;
                            if (choices != null && !choices.isEmpty()) {
                                HomeActivity.this.chatMessages.remove(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.g(HomeActivity.this.chatMessages.size() - 1);
                                chatMessageModel.response = choices.get(0).message.content.trim();
                                chatMessageModel.prompt = prompt;
                                chatMessageModel.type = str;
                                chatMessageModel.date = new Date();
                                HomeActivity.this.chatMessages.add(chatMessageModel);
                                HomeActivity.this.chatAdapter.f(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                HomeActivity.this.lastPrompt = prompt;
                                HomeActivity.this.insertChat(chatMessageModel);
                                HomeActivity.this.saveToFirestore(chatMessageModel, 0, "", App.apiSettings.modelName);
                                HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                            }
                            return;
                        }
                        Log.d(HomeActivity.this.logTag, "onResponse: response.body null");
                    } else {
                        Log.d(HomeActivity.this.logTag, "onResponse: response.isSuccessful :" + response.a.p);
                    }
                    HomeActivity.this.showServerError();
                }

                @Override
                public final void a(wc.b_2<ChatCompletionResponse> call, Throwable th) {
                    Log.d(HomeActivity.this.logTag, "onFailure: " + th.getMessage());
                    HomeActivity.this.showServerError();
                }
            });
            return;
        }
        s9.q_2 curieJsonObject = new s9.q_2();
        curieJsonObject.k("model", App.apiSettings.modelName);
        curieJsonObject.k("prompt", prompt);
        curieJsonObject.i("temperature", App.apiSettings.temperature);
        curieJsonObject.i("max_tokens", (int) App.apiSettings.premiumMaxToken);
        curieJsonObject.i("n", (int) App.apiSettings.nValue);
        curieJsonObject.i("presence_penalty", 0.0);
        curieJsonObject.i("frequency_penalty", App.apiSettings.frequencyPenalty);
        if (!App.apiSettings.stop.isEmpty()) {
            curieJsonObject.e("stop", j7.b_2.X(gson.e(App.apiSettings.stop)).a());
        }
        curieJsonObject.i("top_p", App.apiSettings.topP);
        curieJsonObject.i("best_of", (int) App.apiSettings.bestOf);
        curieJsonObject.g(App.apiSettings.extraParams);
        ApiClient.getCompletionService().createCompletion("application/json", authHeader, curieJsonObject).O(new wc.d_2<CompletionResponse>() {
            @Override
            public final void b(wc.b_2<CompletionResponse> call, a0_2<CompletionResponse> response) {
                if (response.a()) {
                    Object body = response.b;
                    if (body != null) {
                        CompletionResponse completionResponse = (CompletionResponse) body;
                        ChatMessage chatMessageModel = new ChatMessage();
                        AppHelper.logAnalyticsEvent(HomeActivity.this, "Response_FromDavinci");
                        ArrayList<CompletionChoice> choices = completionResponse.choices;
                        int totalTokens = 0;
                        if (choices != null && !choices.isEmpty()) {
                            HomeActivity.this.prefs.writeInt("responseOne", HomeActivity.this.prefs.readInt("responseOne") + 1);
                            HomeActivity.this.prefs.writeInt("responseCount", HomeActivity.this.prefs.readInt("responseCount") + 1);
                            HomeActivity.this.chatMessages.remove(HomeActivity.this.chatMessages.size() - 1);
                            HomeActivity.this.chatAdapter.g(HomeActivity.this.chatMessages.size() - 1);
                            HomeActivity.this.chatAdapter.e(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                            chatMessageModel.response = choices.get(0).text.trim();
                            chatMessageModel.prompt = prompt;
                            if (str.equals("response")) {
                                chatMessageModel.type = "response";
                            }
                            if (str.equals("regenerateResponse")) {
                                chatMessageModel.type = "regenerateResponse";
                            }
                            chatMessageModel.date = new Date();
                            HomeActivity.this.chatMessages.add(chatMessageModel);
                            HomeActivity.this.chatAdapter.f(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                            HomeActivity.this.lastPrompt = prompt;
                        }
                        Usage usage = completionResponse.usage;
                        if (usage != null) {
                            Integer tokens = usage.totalTokens;
                            if (tokens != null) {
                                totalTokens = tokens;
                                if (totalTokens >= 1000) {
                                    HomeActivity.this.lastTokenCount = totalTokens;
                                }
                            }
                        }
                        HomeActivity.this.insertChat(chatMessageModel);
                        HomeActivity.this.saveToFirestore(chatMessageModel, totalTokens, "", App.apiSettings.modelName);
                        HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                        return;
                    }
                }
                HomeActivity.this.showServerError();
            }

            @Override
            public final void a(wc.b_2<CompletionResponse> call, Throwable th) {
                HomeActivity.this.showServerError();
            }
        });
    }

    public final void saveToFirestore(ChatMessage chatMessageModel, int lastTokenCount2, String particularPrompt, String modelName) {
        if (this.auth.a() != null) {
            HashMap<String, Object> hashMap1 = new HashMap<>();
            hashMap1.put("created_at", new j7.l_2(new Date()));
            hashMap1.put("prompt", chatMessageModel.prompt);
            hashMap1.put("response", chatMessageModel.response);
            if (lastTokenCount2 != 0) {
                hashMap1.put("total_token", lastTokenCount2);
            }
            if (lastTokenCount2 == 0) {
                Object[] dataValues = {hashMap1};
                s8.j_2.b_2 dataUnion = new s8.j_2.b_2(Arrays.asList(dataValues));
                Object[] moreFields = {"lastActiveDate", s8.j_2.a, "prompts_count", s8.j_2.b(1L)};
                o5.i_2<Void> c4 = this.firestore.a("UserInfo").b(this.auth.a()).c(dataUnion, "data", moreFields);
                c4.b(new TaskDispatcher(1));
                c4.e(new TaskDispatcher(4));
                Log.d("particularprompt", "documentName: " + particularPrompt);
                if (!particularPrompt.isEmpty()) {
                    o5.i_2<Void> d = this.firestore.a("Prompt").b(particularPrompt).d(s8.i_2.b("NewData", chatMessageModel.key, "count"), s8.j_2.b(1L));
                    d.b(new TaskDispatcher(5));
                    d.e(new TaskDispatcher(6));
                    o5.i_2<Void> d2 = this.firestore.a("Prompt").b(particularPrompt).d(s8.i_2.b("NewData", chatMessageModel.key, "lastUseDate"), s8.j_2.a);
                    d2.b(new TaskDispatcher(7));
                    d2.e(new TaskDispatcher(8));
                }
            } else {
                Object[] dataValues = {hashMap1};
                s8.j_2.b_2 dataUnion = new s8.j_2.b_2(Arrays.asList(dataValues));
                long tokenCount = lastTokenCount2;
                Object[] moreFields = {"lastActiveDate", s8.j_2.a, "prompts_count", s8.j_2.b(1L), "token_count", s8.j_2.b(tokenCount)};
                o5.i_2<Void> c5 = this.firestore.a("UserInfo").b(this.auth.a()).c(dataUnion, "data", moreFields);
                c5.b(new TaskDispatcher(9));
                c5.e(new TaskDispatcher(10));
                String format = new SimpleDateFormat("MMMM dd, yyyy").format(new Date());
                this.firestore.a("Prompt").b("Tokens").d(s8.i_2.b("date", format), s8.j_2.b(tokenCount), s8.i_2.b("androidVersion", "1.3"), s8.j_2.b(tokenCount));
                o5.i_2<Void> setTask;
                TaskDispatcher failureListener;
                // Prompts go into the current document until it holds 2000 entries, then into the next numbered one
                if (!App.lastDocumentName.isEmpty() && App.lastDocumentSize < 2000) {
                    String uuid2 = UUID.randomUUID().toString().toUpperCase();
                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid2);
                    ArrayList arrayList2 = new ArrayList<>();
                    HashMap<String, Object> hashMap4 = new HashMap<>();
                    hashMap4.put("count", 1);
                    hashMap4.put("lastUseDate", new j7.l_2(new Date()));
                    hashMap4.put("prompt", chatMessageModel.prompt);
                    hashMap4.put("response", chatMessageModel.response);
                    hashMap4.put("moreResponse", arrayList2);
                    hashMap4.put("like", 0);
                    hashMap4.put("dislike", 0);
                    if (!modelName.isEmpty()) {
                        hashMap4.put("model", modelName);
                    }
                    HashMap<String, Object> hashMap5 = new HashMap<>();
                    hashMap5.put(uuid2, hashMap4);
                    HashMap<String, Object> hashMap6 = new HashMap<>();
                    hashMap6.put("NewData", hashMap5);
                    setTask = this.firestore.a("Prompt").b(App.lastDocumentName).b(hashMap6, s_2.d);
                    setTask.b(new TaskDispatcher(11));
                    failureListener = new TaskDispatcher(12);
                } else {
                    String replace = App.lastDocumentName.replace("newPrompts", "");
                    Log.d("lastNumber", "NewD: " + replace);
                    String documentName = "newPrompts";
                    if (!replace.isEmpty()) {
                        documentName = androidx.activity.e_2.o("newPrompts", Integer.parseInt(replace) + 1);
                    } else if (!App.lastDocumentName.isEmpty()) {
                        documentName = androidx.activity.e_2.o("newPrompts", 1);
                    }
                    String uuid = UUID.randomUUID().toString().toUpperCase();
                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid);
                    ArrayList arrayList = new ArrayList<>();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("count", 1);
                    hashMap.put("lastUseDate", new j7.l_2(new Date()));
                    hashMap.put("prompt", chatMessageModel.prompt);
                    hashMap.put("response", chatMessageModel.response);
                    hashMap.put("moreResponse", arrayList);
                    hashMap.put("like", 0);
                    hashMap.put("dislike", 0);
                    if (!modelName.isEmpty()) {
                        hashMap.put("model", modelName);
                    }
                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put(uuid, hashMap);
                    HashMap<String, Object> hashMap3 = new HashMap<>();
                    hashMap3.put("NewData", hashMap2);
                    setTask = this.firestore.a("Prompt").b(documentName).b(hashMap3, s_2.d);
                    setTask.b(new TaskDispatcher(2));
                    failureListener = new TaskDispatcher(3);
                }
                setTask.e(failureListener);
                if (lastTokenCount2 > 1000) {
                    HashMap<String, Object> hashMap7 = new HashMap<>();
                    hashMap7.put("is", Boolean.TRUE);
                    hashMap7.put("reason", "Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");
                    HashMap<String, Object> blockedMap = new HashMap<>();
                    blockedMap.put("Blocked", hashMap7);
                    this.firestore.a("UserInfo").b(this.auth.a()).b(blockedMap, s_2.d);
                    App.blocked = true;
                    this.prefs.writeString("blocked", "true");
                }
            }
            App.userData.promptsCount += 1L;
        }
    }

    public final void insertChat(ChatMessage chatMessageModel) {
        Number maxId = this.chatRepository.realm.b0(ChatMessage.class).d("id");
        long id = maxId == null ? 1 : 1 + maxId.intValue();
        chatMessageModel.id = id;
        ChatRepository chatRepository2 = this.chatRepository;
        try {
            chatRepository2.realm.O(new ChatInsertTask(chatMessageModel));
        } catch (Exception e) {
            k.o(e, new StringBuilder("insertChatData: "), "chatModelArrayList");
        }
    }

    public final void showServerError() {
        App.isGenerating = false;
        this.chatMessages.remove(this.chatMessages.size() - 1);
        this.chatAdapter.g(this.chatMessages.size() - 1);
        this.chatAdapter.e(this.chatMessages.size() - 1, this.chatMessages.size());
        ChatMessage chatMessageModel = new ChatMessage();
        chatMessageModel.setResponse("We're experiencing exceptionally high demand. Please hang tight as we work on scaling our systems.");
        chatMessageModel.setPrompt("");
        chatMessageModel.setType("server");
        chatMessageModel.setDate(new Date());
        this.chatMessages.add(chatMessageModel);
        this.chatAdapter.f(this.chatMessages.size() - 1, this.chatMessages.size());
        insertChat(chatMessageModel);
    }

    public final void checkDateReset() {
        try {
            if (this.prefs.readString("ChatDate") != null && !this.prefs.readString("ChatDate").isEmpty()) {
                DateFormat englishFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
                Date date = englishFormat.parse(this.prefs.readString("ChatDate"));
                DateFormat localFormat = new SimpleDateFormat("MMMM dd, yyyy");
                Date date2 = englishFormat.parse(localFormat.format(new Date()));
                if (!(date == null || date2 == null)) {
                    if (date2.after(date)) {
                        ChatMessage chatMessageModel = new ChatMessage();
                        chatMessageModel.setType("time");
                        chatMessageModel.setPrompt("");
                        chatMessageModel.setDate(new Date());
                        chatMessageModel.setResponse("");
                        this.chatMessages.add(chatMessageModel);
                        insertChat(chatMessageModel);
                        this.prefs.writeString("ChatDate", localFormat.format(new Date()));
                        if (AppHelper.isPremiumUser(this)) {
                            this.prefs.writeInt("trialCount", 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.guideSearchLayout.getVisibility() == 0) {
            androidx.activity.e_2.n(this.guideSearchLayout, 3000.0f, 200L).withEndAction(new DelayedViewUpdate(this, 0));
        } else if (this.homeSearchLayout.getVisibility() == 0) {
            this.homeSearchEdit.setText("");
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.homeSearchEdit.getWindowToken(), 0);
            this.homeDefaultLayout.setVisibility(0);
            this.homeDefaultLayout.setTranslationX(-1500.0f);
            androidx.activity.e_2.m(this.homeSearchLayout.animate().translationX(1500.0f).setDuration(120L)).withStartAction(new DelayedViewUpdate(this, 1));
            this.bottomConstraint.setVisibility(0);
            this.lastLayout.setVisibility(0);
            this.bottomSheetLayout.setVisibility(0);
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.regenerateButton, 0.0f, 120L)).withEndAction(new DelayedViewUpdate(this, 2));
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.bottomConstraint, 0.0f, 120L)).withEndAction(new AnimationEndAction(5));
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.lastLayout, 0.0f, 120L)).withEndAction(new AnimationEndAction(6));
            androidx.activity.e_2.m(this.bottomSheetLayout.animate().translationY(0.0f).setDuration(120L)).withEndAction(new AnimationEndAction(7));
        } else {
            finishAffinity();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrefsStore prefs1 = new PrefsStore(this);
        this.prefs = prefs1;
        if (prefs1.readString("ThemeChan").equals("System")) {
            d.g_2.x(-1);
        } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
            d.g_2.x(2);
        } else if (this.prefs.readString("ThemeChan").equals("Light")) {
            d.g_2.x(1);
        }
        setContentView(R.layout.activity_home);
        AppHelper.logAnalyticsEvent(this, "Home_view");
        this.prefs = new PrefsStore(this);
        this.chatMessages = new ArrayList<>();
        App application = (App) getApplicationContext();
        this.chatRepository = new ChatRepository();
        Executors.newSingleThreadExecutor();
        this.firestore = FirebaseFirestore.b();
        this.auth = FirebaseAuth.getInstance();
        this.homeScroll = (NestedScrollView) findViewById(R.id.ns_home);
        this.keyboardCard = (CardView) findViewById(R.id.card_keyboard);
        this.chatRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerview);
        this.sendPromptLayout = (ConstraintLayout) findViewById(R.id.constraint_send_prompt);
        this.waitPromptLayout = (ConstraintLayout) findViewById(R.id.constraint_wait_prompt);
        this.bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet_dialog);
        this.promptEdit = (EditText) findViewById(R.id.prompt_text);
        this.moreIcon = (ImageView) findViewById(R.id.home_more_icon);
        this.appIcon = (ImageView) findViewById(R.id.home_app_icon);
        this.clearEditIcon = (ImageView) findViewById(R.id.clear_edit_text);
        this.micIcon = (ImageView) findViewById(R.id.google_mic);
        this.menuOverlay = findViewById(R.id.foreground_view);
        this.volumeIcon = (ImageView) findViewById(R.id.home_volume_icon);
        this.charLimitText = (TextView) findViewById(R.id.text_limit_fb);
        this.charCountText = (TextView) findViewById(R.id.text_limit);
        this.keyboardDownIcon = (ImageView) findViewById(R.id.keyboard_down);
        this.downArrowIcon = (ImageView) findViewById(R.id.down_arrow_image);
        this.sendIcon = (ImageView) findViewById(R.id.send_prompt);
        this.historyIcon = (ImageView) findViewById(R.id.prompt_history_image);
        this.guideSearchLayout = (ConstraintLayout) findViewById(R.id.constraint_guide_search_view);
        this.backGuideSearchIcon = (ImageView) findViewById(R.id.back_guide_search);
        this.guideSearchEdit = (EditText) findViewById(R.id.guide_prompt_search);
        this.noResultsView = (LinearLayout) findViewById(R.id.for_empty_search);
        this.clearGuideSearchIcon = (ImageView) findViewById(R.id.clear_guide_search);
        this.searchScroll = (NestedScrollView) findViewById(R.id.scroll_searched);
        this.matchedRecyclerView = (RecyclerView) findViewById(R.id.rv_guide_search_results);
        this.otherRecyclerView = (RecyclerView) findViewById(R.id.rv_guide_related_searches);
        this.homeDefaultLayout = (ConstraintLayout) findViewById(R.id.constraint_home_default);
        this.homeSearchLayout = (ConstraintLayout) findViewById(R.id.constraint_home_top_search);
        this.searchAppIcon = (ImageView) findViewById(R.id.search_app_icon_home);
        this.homeSearchEdit = (EditText) findViewById(R.id.search_home);
        this.clearSearchIcon = (ImageView) findViewById(R.id.clear_search_in_home);
        this.bottomConstraint = (ConstraintLayout) findViewById(R.id.bottom_constraint);
        this.lastLayout = (ConstraintLayout) findViewById(R.id.constraint_last);
        this.searchPositionLayout = (ConstraintLayout) findViewById(R.id.constraint_search_to_position_home);
        this.searchPositionText = (TextView) findViewById(R.id.position_of_search_home);
        this.nextArrow = (ImageView) findViewById(R.id.search_downward_image_home);
        this.searchUpIcon = (ImageView) findViewById(R.id.search_upward_image_home);
        this.regenerateIcon = (ImageView) findViewById(R.id.regenerate_response_image);
        this.regenerateButton = (ConstraintLayout) findViewById(R.id.constraint_regenerate_response);
        this.conversationFragment = new ConversationFragment();
        this.suggestionsFragment = new SuggestionsFragment();
        this.aiGuideFragment = new AiGuideFragment();
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.selectedGuideCard = (CardView) findViewById(R.id.selected_guide_card);
        this.clearGuideIcon = (ImageView) findViewById(R.id.clear_guide_image);
        this.descText = (TextView) findViewById(R.id.text_dec);
        this.selectedGuideImage = (ImageView) findViewById(R.id.selected_guide_image);
        this.selectedGuideText = (TextView) findViewById(R.id.selected_guide_text);
        this.emptyGuideImage = (ImageView) findViewById(R.id.empty_guide_image);
        try {
            this.appIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.logo_sign_andorid, null));
            this.moreIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_more_vert_24, null));
            this.keyboardDownIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_keyboard_24, null));
            this.downArrowIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_arrow_drop_down_24, null));
            this.micIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_keyboard_voice_24, null));
            this.clearEditIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_cancel_24, null));
            this.sendIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_send_24, null));
            this.historyIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_menu_24, null));
            this.backGuideSearchIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.clearGuideSearchIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_close_24, null));
            this.searchAppIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.logo_sign_andorid, null));
            this.clearSearchIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_cancel_24, null));
            this.nextArrow.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.searchUpIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.regenerateIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_round_restart_alt_24, null));
            this.clearGuideIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_cancel_white_24, null));
            this.prefs = new PrefsStore(this);
            if (this.prefs.readString("ThemeChan").equals("System")) {
                int i = getResources().getConfiguration().uiMode & 48;
                if (i == 0 || i == 16) {
                    this.emptyGuideImage.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.light_mode_search, null));
                } else if (i == 32) {
                    this.emptyGuideImage.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.dark_mode_search, null));
                }
            } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
                this.emptyGuideImage.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.dark_mode_search, null));
            } else if (this.prefs.readString("ThemeChan").equals("Light")) {
                this.emptyGuideImage.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.light_mode_search, null));
            }
        } catch (Exception e) {
        }
        Log.d("Localredsdwec", "onCreate: " + this.auth.a());
        Log.d(this.logTag, "premium: 1 " + AppHelper.isPremiumUser(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.bottomSheetLayout.getLayoutParams().height = (int) (((double) displayMetrics.heightPixels) * 0.7d);
        this.bottomSheetBehavior = BottomSheetBehavior.w(this.bottomSheetLayout);
        HomeBottomSheetCallback bottomSheetCallback = new HomeBottomSheetCallback(this);
        ArrayList callbacks = this.bottomSheetBehavior.W;
        if (!callbacks.contains(bottomSheetCallback)) {
            callbacks.add(bottomSheetCallback);
        }
        TabLayout.f_2 firstTab = this.tabLayout.i();
        firstTab.b("Conversation");
        this.tabLayout.b(firstTab);
        TabLayout.f_2 secondTab = this.tabLayout.i();
        secondTab.b("Suggestions");
        this.tabLayout.b(secondTab);
        TabLayout.f_2 thirdTab = this.tabLayout.i();
        thirdTab.b("AI Guide");
        this.tabLayout.b(thirdTab);
        this.currentFragment = this.conversationFragment;
        FragmentManager fragmentManager = w();
        this.fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        this.fragmentTransaction.d(R.id.frame_layout, this.currentFragment);
        this.fragmentTransaction.f = 4097;
        this.fragmentTransaction.f();
        this.tabLayout.a(new HomeTabListener(this));
        this.chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.chatRecyclerView.setNestedScrollingEnabled(false);
        w itemAnimator = (w) this.chatRecyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        itemAnimator.g = false;
        Log.d("chatUpdateTAG", "chatAdapter: ");
        this.chatAdapter = new HomeChatAdapter(this, this.chatMessages);
        this.chatRecyclerView.setAdapter(this.chatAdapter);
        this.chatAdapter.listener = new HomeChatCallbacks(this);
        loadChatHistory();
        this.backGuideSearchIcon.setOnClickListener(new HomeClickListener(this, 9));
        this.guideSearchEdit.addTextChangedListener(new HomeSearchResultsWatcher(this));
        this.guideSearchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        this.searchScroll.setOnScrollChangeListener(new HomeKeyboardHideListener(this));
        this.clearGuideSearchIcon.setOnClickListener(new HomeClickListener(this, 10));
        this.clearSearchIcon.setOnClickListener(new HomeClickListener(this, 11));
        this.homeSearchEdit.addTextChangedListener(new HomeSearchTextWatcher(this));
        this.regenerateButton.setOnClickListener(new HomeClickListener(this, 0));
        this.historyIcon.setOnClickListener(new HomeClickListener(this, 1));
        this.micIcon.setOnClickListener(new HomeClickListener(this, 2));
        this.resultLauncher = u_2.c("activity_rq#" + t.getAndIncrement(), this, new b.c(), new ActivityResultHandler(29, this));
        this.volumeIcon.setOnClickListener(new HomeClickListener(this, 3));
        this.moreIcon.setOnClickListener(new HomeClickListener(this, 4));
        this.promptEdit.addTextChangedListener(new HomeSearchWatcher(this));
        this.promptEdit.setOnFocusChangeListener(new HomeFocusListener(this));
        this.keyboardCard.setOnClickListener(new HomeClickListener(this, 5));
        this.clearEditIcon.setOnClickListener(new HomeClickListener(this, 6));
        this.sendPromptLayout.setOnClickListener(new HomeClickListener(this, 7));
        this.menuOverlay.setOnClickListener(new HomeClickListener(this, 8));
    }

    @Override
    public final void onPause() {
        super.onPause();
        HomeChatAdapter chatAdapter2 = this.chatAdapter;
        if (!chatAdapter2.messages.isEmpty()) {
            if (HomeChatAdapter.tts.isSpeaking()) {
                HomeChatAdapter.tts.stop();
            }
            Typewriter.stopTyping();
            chatAdapter2.d();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AiGuideFragment.listener = new PromptClickListener(this);
        SuggestionsFragment.listener = new SuggestionClickListener(this);
        this.conversationFragment.listener = new HomeActionListener(this);
        getSharedPreferences("mypref", 0).edit();
        p2.c cVar = new p2.c(true, this, this);
        cVar.i0(new PremiumCheckCallback(this, cVar, this));
        if (!this.prefs.readString("OnBoardRating").equals("Yes")) {
            if (App.appConfig.rating == null || App.appConfig.rating.isEmpty()) {
                Log.d("firstRatingTAG", "firstRating null: ");
            } else {
                int index = 0;
                while (index < App.appConfig.rating.size()) {
                    if (App.appConfig.rating.get(index).booleanValue() && index == 0 && !App.appConfig.reviewVersion.equals("1.3")) {
                        Log.d("firstRatingTAG", "firstRating: ");
                        AppHelper.requestInAppReview(this);
                        this.prefs.writeString("OnBoardRating", "Yes");
                    }
                    index++;
                }
            }
        }
        try {
            if (this.prefs.readString("IsSpeakable").equals("Yes")) {
                this.volumeIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_volume_up_24, null));
                this.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(z.f_2.b_2.a(getResources(), R.color.black_white_color, null)));
                return;
            }
            this.volumeIcon.setImageDrawable(z.f_2.a_2.a(getResources(), R.drawable.ic_baseline_volume_mute_24, null));
            this.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(z.f_2.b_2.a(getResources(), R.color.edit_constraint_color, null)));
        } catch (Exception e) {
        }
    }

    public final void scheduleDismiss(ChatSuggestion chatSuggestion) {
        new Handler().postDelayed(new DelayedDismissTask(this, 6, chatSuggestion), 100L);
    }

    @Override
    public final void n(p2.f_2 billingResult, List<Purchase> list) {
    }
}
