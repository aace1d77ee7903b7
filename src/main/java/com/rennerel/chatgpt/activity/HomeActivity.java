package com.rennerel.chatgpt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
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
import androidx.appcompat.app.AppCompatDelegate;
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
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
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

import com.google.firebase.firestore.SetOptions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public, and the listener objects created in onCreate and onResume are handed this
 * activity. The j_2 contract is met by the empty n method at the end.
 */
public class HomeActivity extends AppCompatActivity implements j_2 {
    /**
     * Created in onCreate and shown first in frame_layout. onResume assigns its listener again on
     * every resume.
     */
    public ConversationFragment conversationFragment;
    /**
     * Null until onCreate points it at conversationFragment just before the first fragment
     * transaction.
     */
    public Fragment currentFragment = null;
    public SuggestionsFragment suggestionsFragment;
    public AiGuideFragment aiGuideFragment;
    /**
     * Holds the transaction begun and committed in onCreate.
     */
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;
    public NestedScrollView homeScroll;
    /**
     * Backs the theme choice ("ThemeChan"), the speech toggle, the rating flag and the usage
     * counters. onCreate assigns it three times, and the last assignment is the one that stays.
     */
    public PrefsStore prefs;
    /**
     * promptEdit holds the text to send. Both send methods read it trimmed and clear it once a
     * prompt has been handled.
     */
    public EditText promptEdit, guideSearchEdit, homeSearchEdit;
    public ImageView moreIcon, appIcon, clearEditIcon, micIcon, volumeIcon, keyboardDownIcon, downArrowIcon, sendIcon, historyIcon, regenerateIcon, searchAppIcon,
            clearSearchIcon, nextArrow, searchUpIcon, backGuideSearchIcon, clearGuideSearchIcon, emptyGuideImage, clearGuideIcon, selectedGuideImage;
    /**
     * charCountText is parsed with Long.parseLong by both send methods, so it must hold only
     * digits when either one runs, or a NumberFormatException is thrown.
     */
    public TextView charCountText, charLimitText, searchPositionText, descText, selectedGuideText;
    public LinearLayout noResultsView, bottomSheetLayout;
    /**
     * The same list instance is given to chatAdapter, so each add or remove here is followed by an
     * adapter notify. During a request its last element is the "wait" placeholder, which the reply
     * paths remove by position.
     */
    public ArrayList<ChatMessage> chatMessages;
    /**
     * Null until onCreate builds it. loadChatHistory checks for null before notifying it.
     */
    public HomeChatAdapter chatAdapter;
    /**
     * Its realm field is used directly for the max-id query, inserts, the history select and
     * per-message tasks, all run on the calling thread.
     */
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
    /**
     * Tag used for most log lines in this class. The cache-lookup and request-routing logs use
     * their own tags.
     */
    public final String logTag = "HomeScreenTAG";
    /**
     * Read by both send methods to pick the analytics event. "Manual", "Suggestion" and "Guide"
     * each log one event; an empty or unknown value logs nothing.
     */
    public String sourceTag = "";
    /**
     * Set only when a reply is actually appended, from the cache or from an API callback.
     * showServerError leaves it unchanged.
     */
    public String lastPrompt = "";
    /**
     * Changed only when a completion response reports at least 1000 total tokens. For example, 850
     * leaves the old value and 1200 stores 1200. The chat-completion path never sets it.
     */
    public int lastTokenCount = 0;
    /**
     * Registered in onCreate with ActivityResultHandler(29, this) as the result callback.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Static so callers holding only the activity can open it. It shows a title-less dialog from
     * conversation_contain_dialog, full width, wrapped height and centered, on a transparent
     * window background. Tapping outside or pressing back cancels it. The preview button receives
     * the existing conversation id, and the create-new button receives the suggestion, so the
     * choice between them is made by those two listener classes.
     */
    public static void showAlreadyExistsDialog(HomeActivity homeActivity, ChatSuggestion suggestion, long id) {
        Dialog dialog = new Dialog(homeActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.conversation_contain_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // Logged once the dialog is shown, whichever button is then tapped.
        AppHelper.logAnalyticsEvent(homeActivity, "Home_AlreadyExists_popup");
        TextView createNew = (TextView) dialog.findViewById(R.id.create_new);
        TextView previewConversation = (TextView) dialog.findViewById(R.id.preview_conversation);
        previewConversation.setOnClickListener(new ExistingPreviewClickListener(homeActivity, dialog, id));
        createNew.setOnClickListener(new DialogActionClickListener(homeActivity, dialog, suggestion));
    }

    /**
     * A fresh PrefsStore for the given context receives the result, so this can run for a context
     * other than this activity. A params builder gets the string "inapp" in its field a, and its
     * built value goes to queryHost.K together with a callback. The callback alone decides the
     * stored flag, which is saved as the string "true" or "false", not a boolean.
     */
    public final void checkPremiumStatus(androidx.activity.result.c queryHost, Context context) {
        PrefsStore prefs2 = new PrefsStore(context);
        l_2.a_2 queryPurchasesParams = new l_2.a_2();
        queryPurchasesParams.a = "inapp";
        queryHost.K(queryPurchasesParams.a(), new i_2() {
            @Override
            public final void a(List list) {
                // Outcomes of the callback: a null list stores "false" (log 8), an empty list
                // stores "false" (log 7), and a list with one or more entries stores "true" (log
                // 6).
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

    /**
     * Builds only the confirmation dialog for clearing the chat. No message is removed here.
     * Cancel is wired to DismissDialogListener with code 2, and confirm is handed to
     * HomeDialogListener with code 1, together with the dialog so that it can close it.
     */
    public final void clearChat() {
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
        ImageView deleteImage = (ImageView) dialog.findViewById(R.id.delete_image);
        TextView titleText = (TextView) dialog.findViewById(R.id.delete_title);
        TextView infoText = (TextView) dialog.findViewById(R.id.delete_info);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel_delete);
        TextView okBtn = (TextView) dialog.findViewById(R.id.delete_chat_or_conversation);
        infoText.setText("Are you sure that you want to delete all messages?");
        titleText.setText("Delete Chat?");
        // If loading the delete icon throws, the exception is swallowed and the layout's own image
        // stays, so the dialog still opens.
        try {
            deleteImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_delete_24, null));
        } catch (Exception e) {
        }
        cancelBtn.setOnClickListener(new DismissDialogListener(dialog, 2));
        okBtn.setOnClickListener(new HomeDialogListener(this, dialog, 1));
    }

    /**
     * Removes every message of type "rating". After each removal the scan starts again from index
     * 0 through a recursive call, and the current loop then breaks. For types [prompt, rating,
     * response, rating], the first call removes index 1, the second finds the shifted rating at
     * index 2, and the third finds none. The recursion depth equals the number of rating items,
     * and getType must not return null.
     */
    public final void removeRatingItems() {
        int index = 0;
        while (true) {
            if (index >= this.chatMessages.size()) {
                break;
            } else if (this.chatMessages.get(index).getType().equals("rating")) {
                this.chatMessages.remove(index);
                this.chatAdapter.notifyItemRemoved(index);
                // Items after the removed position shift down by one, so the range from that index
                // on is marked changed and those rows rebind with their new positions.
                this.chatAdapter.notifyItemRangeChanged(index, this.chatMessages.size());
                removeRatingItems();
                break;
            } else {
                index++;
            }
        }
    }

    /**
     * Send path with a quota. It proceeds only while App.appConfig.freeInput is strictly greater
     * than App.userData.promptsCount, so with freeInput 5 and promptsCount 5 it opens
     * PremiumActivity with From=ChatExceed instead. If the character count exceeds
     * App.appConfig.charLimit, it opens PremiumActivity with From=LimitExceed and also shows a
     * toast. promptsCount only grows in saveToFirestore when a user is signed in.
     */
    public final void sendPromptWithLimit() {
        long characterCount = Long.parseLong(this.charCountText.getText().toString());
        Log.d(this.logTag, "appTagModel.getFreeInput(): " + App.appConfig.freeInput);
        Log.d(this.logTag, "userModel.getPrompts_count(): " + App.userData.promptsCount);
        if (App.appConfig.freeInput > App.userData.promptsCount) {
            if (characterCount <= App.appConfig.charLimit) {
                // Runs before the prompt is appended, so a new day's "time" divider lands above
                // the first prompt of that day.
                checkDateReset();
                // An empty or whitespace-only prompt sends nothing, but the guide card and the
                // keyboard below are still hidden.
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
                    // Swaps the send button for the waiting indicator and hides regenerate for the
                    // whole request. The reply handling is expected to restore them.
                    this.waitPromptLayout.setVisibility(View.VISIBLE);
                    this.sendPromptLayout.setVisibility(View.GONE);
                    this.regenerateButton.setVisibility(View.GONE);
                    ChatMessage promptMessage = new ChatMessage();
                    promptMessage.setType("prompt");
                    promptMessage.setPrompt(this.promptEdit.getText().toString().trim());
                    promptMessage.setDate(new Date());
                    promptMessage.setResponse("");
                    this.chatMessages.add(promptMessage);
                    this.chatAdapter.notifyItemRangeInserted(this.chatMessages.size() - 1, this.chatMessages.size());
                    // The prompt is saved to Realm at once, before any answer, so it stays in
                    // history even if the request fails.
                    insertChat(promptMessage);
                    // Captured before promptEdit is cleared further down. requestApi keeps this
                    // string for its asynchronous callbacks.
                    String typedPrompt = this.promptEdit.getText().toString().trim();
                    ChatMessage waitMessage = new ChatMessage();
                    waitMessage.setType("wait");
                    waitMessage.setPrompt("");
                    waitMessage.setDate(new Date());
                    waitMessage.setResponse("");
                    waitMessage.setKey("");
                    // The placeholder is not passed to insertChat, so it never reaches Realm.
                    // Every answer path removes the list's last element on the assumption that it
                    // is this item.
                    this.chatMessages.add(waitMessage);
                    if (App.promptModelArrayList == null || App.promptModelArrayList.isEmpty()) {
                        Log.d("particularprompt", "Empty contain: ");
                        requestApi(typedPrompt, "response");
                    } else {
                        ChatMessage cachedMessage = new ChatMessage();
                        String documentName = "";
                        boolean found = false;
                        int index = 0;
                        // Reuse a stored response for the same prompt when one exists
                        while (index < App.promptModelArrayList.size()) {
                            // A cache entry matches only if its trimmed prompt equals the typed
                            // one and its model is exactly "text-davinci-003". Entries for any
                            // other model never match.
                            if (App.promptModelArrayList.get(index).prompt.trim().equals(typedPrompt.trim()) && App.promptModelArrayList.get(index).prompt.trim().equals(typedPrompt.trim()) && App.promptModelArrayList.get(index).model.equals("text-davinci-003")) {
                                // documentName is taken from any matching entry, even one whose
                                // response turns out to be empty. The loop then goes on, so the
                                // name may come from an earlier entry than the response that is
                                // finally used.
                                if (App.promptModelArrayList.get(index).lastDocument != null && !App.promptModelArrayList.get(index).lastDocument.isEmpty()) {
                                    documentName = App.promptModelArrayList.get(index).lastDocument;
                                }
                                if (App.promptModelArrayList.get(index).response != null && !App.promptModelArrayList.get(index).response.isEmpty()) {
                                    // Cache hits bump the same responseOne and responseCount
                                    // counters as API completions.
                                    this.prefs.writeInt("responseOne", this.prefs.readInt("responseOne") + 1);
                                    this.prefs.writeInt("responseCount", this.prefs.readInt("responseCount") + 1);
                                    this.chatMessages.remove(this.chatMessages.size() - 1);
                                    this.chatAdapter.notifyItemRemoved(this.chatMessages.size() - 1);
                                    this.chatAdapter.notifyItemRangeChanged(this.chatMessages.size() - 1, this.chatMessages.size());
                                    cachedMessage.setType("response");
                                    cachedMessage.setPrompt(typedPrompt);
                                    cachedMessage.setDate(new Date());
                                    cachedMessage.setResponse(App.promptModelArrayList.get(index).response);
                                    // The entry's key is copied so that saveToFirestore can raise
                                    // that entry's count and lastUseDate in the prompt document.
                                    cachedMessage.setKey(App.promptModelArrayList.get(index).key);
                                    this.chatMessages.add(cachedMessage);
                                    this.chatAdapter.notifyItemRangeInserted(this.chatMessages.size() - 1, this.chatMessages.size());
                                    this.lastPrompt = typedPrompt;
                                    found = true;
                                    AppHelper.logAnalyticsEvent(this, "Response_FromFirebase");
                                    break;
                                }
                            }
                            index++;
                        }
                        // A hit is persisted and sent to Firestore with 0 tokens, which takes the
                        // branch that records usage and updates the source entry without adding a
                        // new pool entry. A miss goes to the API with type "response".
                        if (found) {
                            Log.d("particularprompt", "contain: ");
                            insertChat(cachedMessage);
                            saveToFirestore(cachedMessage, 0, documentName, "");
                        } else {
                            Log.d("particularprompt", "Not contain: ");
                            requestApi(typedPrompt, "response");
                        }
                    }
                    // Cleared on every non-empty send, whether answered from the cache or handed
                    // to the asynchronous request.
                    this.promptEdit.setText("");
                }
                // Hidden whenever the character limit allowed the send, even when the prompt was
                // empty. clearAnimation stops any animation still running on the card.
                if (this.selectedGuideCard.getVisibility() == View.VISIBLE) {
                    this.selectedGuideCard.clearAnimation();
                    this.selectedGuideCard.setVisibility(View.GONE);
                }
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.promptEdit.getWindowToken(), 0);
            } else {
                // Over the character limit for a user still within the prompt quota: the premium
                // screen opens and a toast explains why.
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
     * Same flow as sendPromptWithLimit without the free-input quota. The ceiling is
     * App.appConfig.preCharLimit, and exceeding it only shows a toast. For example, with
     * preCharLimit 2000, a count of 2001 shows the toast and sends nothing. A cache hit here also
     * increments trialCount.
     */
    public final void sendPrompt() {
        if (Long.parseLong(this.charCountText.getText().toString()) <= App.appConfig.preCharLimit) {
            // Adds the day divider before the prompt, as in the limited variant, and may reset
            // trialCount for premium users.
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
                this.waitPromptLayout.setVisibility(View.VISIBLE);
                this.sendPromptLayout.setVisibility(View.GONE);
                this.regenerateButton.setVisibility(View.GONE);
                ChatMessage promptMessage = new ChatMessage();
                promptMessage.setType("prompt");
                promptMessage.setPrompt(this.promptEdit.getText().toString().trim());
                promptMessage.setDate(new Date());
                promptMessage.setResponse("");
                this.chatMessages.add(promptMessage);
                this.chatAdapter.notifyItemRangeInserted(this.chatMessages.size() - 1, this.chatMessages.size());
                insertChat(promptMessage);
                String typedPrompt = this.promptEdit.getText().toString().trim();
                ChatMessage waitMessage = new ChatMessage();
                waitMessage.setType("wait");
                waitMessage.setPrompt("");
                waitMessage.setDate(new Date());
                waitMessage.setResponse("");
                waitMessage.setKey("");
                this.chatMessages.add(waitMessage);
                if (App.promptModelArrayList == null || App.promptModelArrayList.isEmpty()) {
                    Log.d("particularprompt", "Empty contain: ");
                    requestApi(typedPrompt, "response");
                } else {
                    ChatMessage cachedMessage = new ChatMessage();
                    String documentName = "";
                    boolean found = false;
                    int index = 0;
                    // Reuse a stored response for the same prompt when one exists
                    while (index < App.promptModelArrayList.size()) {
                        // Matching needs the same trimmed prompt and the model "text-davinci-003".
                        // Other cached models are skipped.
                        if (App.promptModelArrayList.get(index).prompt.trim().equals(typedPrompt.trim()) && App.promptModelArrayList.get(index).model.equals("text-davinci-003")) {
                            if (App.promptModelArrayList.get(index).lastDocument != null && !App.promptModelArrayList.get(index).lastDocument.isEmpty()) {
                                documentName = App.promptModelArrayList.get(index).lastDocument;
                            }
                            if (App.promptModelArrayList.get(index).response != null && !App.promptModelArrayList.get(index).response.isEmpty()) {
                                this.prefs.writeInt("responseOne", this.prefs.readInt("responseOne") + 1);
                                this.prefs.writeInt("responseCount", this.prefs.readInt("responseCount") + 1);
                                this.chatMessages.remove(this.chatMessages.size() - 1);
                                this.chatAdapter.notifyItemRemoved(this.chatMessages.size() - 1);
                                this.chatAdapter.notifyItemRangeChanged(this.chatMessages.size() - 1, this.chatMessages.size());
                                cachedMessage.setType("response");
                                cachedMessage.setPrompt(typedPrompt);
                                cachedMessage.setDate(new Date());
                                cachedMessage.setResponse(App.promptModelArrayList.get(index).response);
                                cachedMessage.setKey(App.promptModelArrayList.get(index).key);
                                this.chatMessages.add(cachedMessage);
                                this.chatAdapter.notifyItemRangeInserted(this.chatMessages.size() - 1, this.chatMessages.size());
                                // A cache hit here counts toward trialCount, which requestApi
                                // compares with App.apiSettings.trialCount to pick the model
                                // branch.
                                this.prefs.writeInt("trialCount", this.prefs.readInt("trialCount") + 1);
                                this.lastPrompt = typedPrompt;
                                found = true;
                                AppHelper.logAnalyticsEvent(this, "Response_FromFirebase");
                                break;
                            }
                        }
                        index++;
                    }
                    if (found) {
                        Log.d("particularprompt", "contain: ");
                        insertChat(cachedMessage);
                        // Passing 0 tokens selects the usage-only Firestore branch, and
                        // documentName lets it update the entry the response came from.
                        saveToFirestore(cachedMessage, 0, documentName, "");
                    } else {
                        Log.d("particularprompt", "Not contain: ");
                        requestApi(typedPrompt, "response");
                    }
                }
                this.promptEdit.setText("");
            }
            if (this.selectedGuideCard.getVisibility() == View.VISIBLE) {
                this.selectedGuideCard.clearAnimation();
                this.selectedGuideCard.setVisibility(View.GONE);
            }
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.promptEdit.getWindowToken(), 0);
            // Returning here is what keeps the toast below for the over-limit case only.
            return;
        }
        AppHelper.showToast(this, "Character limit exceeded. Please try again.", "", "SINGLE");
    }

    /**
     * Rebuilds chatMessages from Realm. The select runs inside a Realm transaction through
     * ChatSelectTask, which fills a temporary list. If the read throws, the exception is caught
     * and whatever was collected is used. An empty result, including one caused by a failed read,
     * seeds a fresh conversation.
     */
    public final void loadChatHistory() {
        this.chatMessages.clear();
        ArrayList<ChatMessage> storedMessages = new ArrayList<>();
        try {
            this.chatRepository.realm.executeTransaction(new ChatSelectTask(storedMessages));
        } catch (Exception e) {
            k.o(e, new StringBuilder("selectQRModel: "), "chatModelArrayList");
        }
        this.chatMessages.addAll(storedMessages);
        // A new conversation starts with a "time" divider and a greeting, both persisted. The
        // greeting text depends on App.appConfig.reviewVersion being exactly "1.3".
        if (this.chatMessages.isEmpty()) {
            ChatMessage timeMessage = new ChatMessage();
            ChatMessage greetingMessage = new ChatMessage();
            timeMessage.type = "time";
            timeMessage.prompt = "";
            timeMessage.date = new Date();
            timeMessage.response = "";
            this.chatMessages.add(timeMessage);
            insertChat(timeMessage);
            greetingMessage.type = "response";
            greetingMessage.prompt = "";
            greetingMessage.date = new Date();
            greetingMessage.response = App.appConfig.reviewVersion.equals("1.3") ? "Hi, How may I help you?" : "Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!";
            this.chatMessages.add(greetingMessage);
            insertChat(greetingMessage);
            // ChatDate is stored in the "MMMM dd, yyyy" pattern that checkDateReset later parses
            // to detect a new day.
            this.prefs.writeString("ChatDate", new SimpleDateFormat("MMMM dd, yyyy").format(new Date()));
            // The adapter is null when this runs before onCreate creates it. onCreate itself
            // builds the adapter first, so the check matters only for other callers.
            if (this.chatAdapter == null) {
                return;
            }
            this.chatAdapter.notifyDataSetChanged();
            return;
        }
        // For every loaded message not yet marked typed that has a non-empty response, a
        // ChatDeleteTask with mode 2 runs for its id inside a Realm transaction. The in-memory
        // list keeps the message either way, and errors are swallowed.
        for (int index = 0; index < this.chatMessages.size(); index++) {
            if (!this.chatMessages.get(index).isTyped() && !this.chatMessages.get(index).getResponse().isEmpty()) {
                long messageId = this.chatMessages.get(index).getId();
                try {
                    this.chatRepository.realm.executeTransaction(new ChatDeleteTask(this.chatRepository, messageId, 2));
                } catch (Exception e2) {
                }
                Log.d("chatUpdateTAG", "getDataFromRealm: " + this.chatMessages.get(index).getResponse());
            }
        }
        if (this.chatAdapter == null) {
            return;
        }
        this.chatAdapter.notifyDataSetChanged();
    }

    /**
     * Sends one prompt to the remote model and appends the reply asynchronously. It sets
     * App.isGenerating before anything else. There are three routes. If trialCount is strictly
     * greater than App.apiSettings.trialCount, a completion request uses premiumModelName.
     * Otherwise modelName "gpt-3.5-turbo" selects the chat endpoint, and any other modelName sends
     * a completion request with that model. All three use premiumMaxToken as max_tokens. For
     * example, with a setting of 3, a stored trialCount of 4 takes the first route and 3 does not.
     */
    public final void requestApi(String prompt, String responseType) {
        App.isGenerating = true;
        String apiKey = App.apiSettings.apiKey;
        // The key is stored reversed with its letter case swapped
        StringBuilder reversedKey = new StringBuilder();
        // Each character is prepended with its case flipped, so the loop both reverses and swaps
        // case. For an input of "aBc1", the steps give "A", "bA", "CbA", and finally "1CbA", since
        // digits pass through unchanged.
        for (int i = 0; i < apiKey.length(); i++) {
            char ch2 = apiKey.charAt(i);
            reversedKey.insert(0, Character.isUpperCase(ch2) ? Character.toLowerCase(ch2) : Character.toUpperCase(ch2));
        }
        String authHeader = "Bearer " + reversedKey.toString();
        Log.d(this.logTag, "getResponseFromApi: ");
        // All four premium settings must be present and non-zero before any request is built.
        // Otherwise no call is made, the placeholder stays, and DelayedViewUpdate with code 4 is
        // posted to run 60000 ms, one minute, later.
        if (App.apiSettings.premiumModelName == null || App.apiSettings.premiumModelName.isEmpty() || App.apiSettings.premiumModelName18 == null || App.apiSettings.premiumModelName18.isEmpty() || App.apiSettings.premiumMaxToken == 0.0d || App.apiSettings.bestOf == 0.0d) {
            new Handler().postDelayed(new DelayedViewUpdate(this, 4), 60000L);
            return;
        }
        Log.d(this.logTag, "Pref.getintkeyvalue(\"trialCount\"): " + this.prefs.readInt("trialCount"));
        Gson gson = new Gson();
        // Comparison is strict, so the premium route begins only after the stored count passes the
        // configured one.
        if (this.prefs.readInt("trialCount") > App.apiSettings.trialCount) {
            Log.d("ApiTagRespo", "getResponseFromApi: 1 ");
            AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("model", App.apiSettings.premiumModelName);
            jsonObject.addProperty("prompt", prompt);
            jsonObject.addProperty("temperature", App.apiSettings.temperature);
            jsonObject.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
            jsonObject.addProperty("n", (int) App.apiSettings.nValue);
            jsonObject.addProperty("presence_penalty", 0.0);
            jsonObject.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);
            // The stop sequences are sent only when the list is non-empty. Gson serializes them,
            // and the result is re-parsed so it can be added as a JSON array. The list itself must
            // not be null.
            if (!App.apiSettings.stop.isEmpty()) {
                jsonObject.add("stop", JsonParser.parseString(gson.toJson(App.apiSettings.stop)).getAsJsonArray());
            }
            jsonObject.addProperty("top_p", App.apiSettings.topP);
            jsonObject.addProperty("best_of", (int) App.apiSettings.bestOf);
            // Removes the property whose name is held in App.apiSettings.extraParams after the
            // body is built. If no such property exists, the body is unchanged.
            jsonObject.remove(App.apiSettings.extraParams);
            // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
            // thread, which is why they can change the list and adapter directly.
            ApiClient.getCompletionService().createCompletion("application/json", authHeader, jsonObject).enqueue(new Callback<CompletionResponse>() {
                @Override
                public final void onResponse(Call<CompletionResponse> call, Response<CompletionResponse> response) {
                    if (response.isSuccessful()) {
                        Object body = response.body();
                        if (body != null) {
                            CompletionResponse completionResponse = (CompletionResponse) body;
                            ChatMessage chatMessageModel = new ChatMessage();
                            AppHelper.logAnalyticsEvent(HomeActivity.this, "Response_FromCurie");
                            ArrayList<CompletionChoice> choices = completionResponse.choices;
                            int totalTokens = 0;
                            // Only a non-empty choices list replaces the placeholder with the
                            // reply. The usage, persist and Firestore steps below run whether or
                            // not choices were present.
                            if (choices != null && !choices.isEmpty()) {
                                HomeActivity.this.prefs.writeInt("responseOne", HomeActivity.this.prefs.readInt("responseOne") + 1);
                                HomeActivity.this.prefs.writeInt("responseCount", HomeActivity.this.prefs.readInt("responseCount") + 1);
                                HomeActivity.this.chatMessages.remove(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.notifyItemRemoved(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.notifyItemRangeChanged(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                chatMessageModel.response = choices.get(0).text.trim();
                                chatMessageModel.prompt = prompt;
                                // The message type is set only for "response" or
                                // "regenerateResponse". Any other responseType leaves it unset on
                                // this route.
                                if (responseType.equals("response")) {
                                    chatMessageModel.type = "response";
                                }
                                if (responseType.equals("regenerateResponse")) {
                                    chatMessageModel.type = "regenerateResponse";
                                }
                                chatMessageModel.date = new Date();
                                HomeActivity.this.chatMessages.add(chatMessageModel);
                                HomeActivity.this.chatAdapter.notifyItemRangeInserted(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                HomeActivity.this.lastPrompt = prompt;
                            }
                            // Reads the reported token total. For example, 1200 updates
                            // lastTokenCount, is added to token_count in Firestore and also
                            // triggers the blocked flag there, because saveToFirestore blocks
                            // above 1000. Exactly 1000 updates lastTokenCount but does not block.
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
                            // Each completion answer adds one to trialCount, which moves later
                            // requests toward the premium route.
                            HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                            return;
                        }
                    }
                    // Reached for a non-2xx status or an empty body. showServerError removes the
                    // placeholder and appends the error message.
                    HomeActivity.this.showServerError();
                }

                @Override
                public final void onFailure(Call<CompletionResponse> call, Throwable th) {
                    HomeActivity.this.showServerError();
                }
            });
            return;
        }
        Log.d("ApiTagRespo", "getResponseFromApi: 2 ");
        AppHelper.logAnalyticsEvent(this, "Response_FromAPI");
        // Exact string match. Any other model name falls through to the completion request at the
        // end.
        if (App.apiSettings.modelName.equals("gpt-3.5-turbo")) {
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("model", App.apiSettings.modelName);
            ArrayList messages = App.apiSettings.messages;
            // The shared App.apiSettings.messages list is cleared and refilled on every request,
            // so only the current user prompt is sent, with no earlier turns.
            messages.clear();
            messages.add(new ChatRequestMessage("user", prompt));
            jsonObject2.add("messages", JsonParser.parseString(gson.toJson(messages)).getAsJsonArray());
            Log.d(this.logTag, "apiTagModel.getMessages: " + gson.toJson(messages));
            Log.d(this.logTag, "apiTagModel.getMessages: " + App.apiSettings.modelName);
            Log.d(this.logTag, "jsonObject: " + jsonObject2);
            jsonObject2.addProperty("temperature", App.apiSettings.temperature);
            jsonObject2.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
            jsonObject2.addProperty("n", (int) App.apiSettings.nValue);
            jsonObject2.addProperty("presence_penalty", 0.0);
            jsonObject2.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);
            ApiClient.getChatService().createChatCompletion("application/json", authHeader, jsonObject2).enqueue(new Callback<ChatCompletionResponse>() {
                @Override
                public final void onResponse(Call<ChatCompletionResponse> call, Response<ChatCompletionResponse> response) {
                    if (response.isSuccessful()) {
                        Object body = response.body();
                        if (body != null) {
                            ChatCompletionResponse completionResponseModel = (ChatCompletionResponse) body;
                            ChatMessage chatMessageModel = new ChatMessage();
                            ArrayList<ChatChoice> choices = completionResponseModel.choices;
                            // This route does not bump responseOne or responseCount and passes 0
                            // tokens, so Firestore records usage only and adds no pool entry.
                            // responseType is copied as the message type unchanged. An empty
                            // choices list returns without touching the list.
                            if (choices != null && !choices.isEmpty()) {
                                HomeActivity.this.chatMessages.remove(HomeActivity.this.chatMessages.size() - 1);
                                HomeActivity.this.chatAdapter.notifyItemRemoved(HomeActivity.this.chatMessages.size() - 1);
                                chatMessageModel.response = choices.get(0).message.content.trim();
                                chatMessageModel.prompt = prompt;
                                chatMessageModel.type = responseType;
                                chatMessageModel.date = new Date();
                                HomeActivity.this.chatMessages.add(chatMessageModel);
                                HomeActivity.this.chatAdapter.notifyItemRangeInserted(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                                HomeActivity.this.lastPrompt = prompt;
                                HomeActivity.this.insertChat(chatMessageModel);
                                HomeActivity.this.saveToFirestore(chatMessageModel, 0, "", App.apiSettings.modelName);
                                HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                            }
                            // After a successful response, the method always returns here, so the
                            // error message below is shown only for a null body or a failed
                            // status.
                            return;
                        }
                        Log.d(HomeActivity.this.logTag, "onResponse: response.body null");
                    } else {
                        Log.d(HomeActivity.this.logTag, "onResponse: response.isSuccessful :" + response.code());
                    }
                    HomeActivity.this.showServerError();
                }

                @Override
                public final void onFailure(Call<ChatCompletionResponse> call, Throwable th) {
                    Log.d(HomeActivity.this.logTag, "onFailure: " + th.getMessage());
                    HomeActivity.this.showServerError();
                }
            });
            return;
        }
        // Default route for any non-chat modelName. It mirrors the premium completion route but
        // uses modelName and logs a different analytics event.
        JsonObject curieJsonObject = new JsonObject();
        curieJsonObject.addProperty("model", App.apiSettings.modelName);
        curieJsonObject.addProperty("prompt", prompt);
        curieJsonObject.addProperty("temperature", App.apiSettings.temperature);
        curieJsonObject.addProperty("max_tokens", (int) App.apiSettings.premiumMaxToken);
        curieJsonObject.addProperty("n", (int) App.apiSettings.nValue);
        curieJsonObject.addProperty("presence_penalty", 0.0);
        curieJsonObject.addProperty("frequency_penalty", App.apiSettings.frequencyPenalty);
        if (!App.apiSettings.stop.isEmpty()) {
            curieJsonObject.add("stop", JsonParser.parseString(gson.toJson(App.apiSettings.stop)).getAsJsonArray());
        }
        curieJsonObject.addProperty("top_p", App.apiSettings.topP);
        curieJsonObject.addProperty("best_of", (int) App.apiSettings.bestOf);
        curieJsonObject.remove(App.apiSettings.extraParams);
        ApiClient.getCompletionService().createCompletion("application/json", authHeader, curieJsonObject).enqueue(new Callback<CompletionResponse>() {
            @Override
            public final void onResponse(Call<CompletionResponse> call, Response<CompletionResponse> response) {
                if (response.isSuccessful()) {
                    Object body = response.body();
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
                            HomeActivity.this.chatAdapter.notifyItemRemoved(HomeActivity.this.chatMessages.size() - 1);
                            // Marks the rows from the new end of the list as changed after the
                            // placeholder is removed, before the reply is inserted.
                            HomeActivity.this.chatAdapter.notifyItemRangeChanged(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
                            chatMessageModel.response = choices.get(0).text.trim();
                            chatMessageModel.prompt = prompt;
                            if (responseType.equals("response")) {
                                chatMessageModel.type = "response";
                            }
                            if (responseType.equals("regenerateResponse")) {
                                chatMessageModel.type = "regenerateResponse";
                            }
                            chatMessageModel.date = new Date();
                            HomeActivity.this.chatMessages.add(chatMessageModel);
                            HomeActivity.this.chatAdapter.notifyItemRangeInserted(HomeActivity.this.chatMessages.size() - 1, HomeActivity.this.chatMessages.size());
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
                        // Persisted and recorded even when choices were empty, in which case the
                        // model carries only its default fields.
                        HomeActivity.this.insertChat(chatMessageModel);
                        HomeActivity.this.saveToFirestore(chatMessageModel, totalTokens, "", App.apiSettings.modelName);
                        HomeActivity.this.prefs.writeInt("trialCount", HomeActivity.this.prefs.readInt("trialCount") + 1);
                        return;
                    }
                }
                HomeActivity.this.showServerError();
            }

            @Override
            public final void onFailure(Call<CompletionResponse> call, Throwable th) {
                HomeActivity.this.showServerError();
            }
        });
    }

    /**
     * Does nothing unless a user is signed in. With 0 tokens, it appends a usage entry to
     * UserInfo/uid, increments prompts_count, stamps lastActiveDate and, when promptDocument is
     * given, updates that entry's count and lastUseDate. With a non-zero count, it also adds to
     * token_count, bumps the shared Tokens counters, writes a new pool entry, and above 1000
     * tokens marks the account blocked. Either way the local prompt count rises by one.
     */
    public final void saveToFirestore(ChatMessage chatMessageModel, int totalTokens, String promptDocument, String modelName) {
        if (this.auth.getUid() != null) {
            HashMap<String, Object> usageEntry = new HashMap<>();
            usageEntry.put("created_at", new Timestamp(new Date()));
            usageEntry.put("prompt", chatMessageModel.prompt);
            usageEntry.put("response", chatMessageModel.response);
            // total_token is stored only for non-zero counts. Callers pass 0 for cache hits and
            // chat-endpoint replies.
            if (totalTokens != 0) {
                usageEntry.put("total_token", totalTokens);
            }
            if (totalTokens == 0) {
                Object[] dataValues = {usageEntry};
                // arrayUnion appends only elements not already present. Each entry carries its own
                // created_at timestamp, so successive entries differ.
                FieldValue dataUnion = FieldValue.arrayUnion(dataValues);
                Object[] moreFields = {"lastActiveDate", FieldValue.serverTimestamp(), "prompts_count", FieldValue.increment(1L)};
                // Firestore update fails if the user document does not exist yet. That outcome
                // reaches the listener built with code 4.
                Task<Void> userUpdate = this.firestore.collection("UserInfo").document(this.auth.getUid()).update("data", dataUnion, moreFields);
                userUpdate.addOnCompleteListener(new TaskDispatcher(1));
                userUpdate.addOnFailureListener(new TaskDispatcher(4));
                Log.d("particularprompt", "documentName: " + promptDocument);
                if (!promptDocument.isEmpty()) {
                    // FieldPath.of treats each argument as a single segment, so a key containing
                    // dots still addresses NewData, then key, then count. The increment and the
                    // timestamp are separate writes with their own listeners.
                    Task<Void> countUpdate = this.firestore.collection("Prompt").document(promptDocument).update(FieldPath.of("NewData", chatMessageModel.key, "count"), FieldValue.increment(1L));
                    countUpdate.addOnCompleteListener(new TaskDispatcher(5));
                    countUpdate.addOnFailureListener(new TaskDispatcher(6));
                    Task<Void> dateUpdate = this.firestore.collection("Prompt").document(promptDocument).update(FieldPath.of("NewData", chatMessageModel.key, "lastUseDate"), FieldValue.serverTimestamp());
                    dateUpdate.addOnCompleteListener(new TaskDispatcher(7));
                    dateUpdate.addOnFailureListener(new TaskDispatcher(8));
                }
            } else {
                Object[] dataValues = {usageEntry};
                FieldValue dataUnion = FieldValue.arrayUnion(dataValues);
                long tokenCount = totalTokens;
                Object[] moreFields = {"lastActiveDate", FieldValue.serverTimestamp(), "prompts_count", FieldValue.increment(1L), "token_count", FieldValue.increment(tokenCount)};
                Task<Void> userUpdate = this.firestore.collection("UserInfo").document(this.auth.getUid()).update("data", dataUnion, moreFields);
                userUpdate.addOnCompleteListener(new TaskDispatcher(9));
                userUpdate.addOnFailureListener(new TaskDispatcher(10));
                String format = new SimpleDateFormat("MMMM dd, yyyy").format(new Date());
                // Adds the token count under today's date string, in the "MMMM dd, yyyy" pattern,
                // and under androidVersion."1.3" in the Tokens document. No listeners are
                // attached, so the outcome of this write is not observed.
                this.firestore.collection("Prompt").document("Tokens").update(FieldPath.of("date", format), FieldValue.increment(tokenCount), FieldPath.of("androidVersion", "1.3"), FieldValue.increment(tokenCount));
                Task<Void> setTask;
                TaskDispatcher failureListener;
                // Prompts go into the current document until it holds 2000 entries, then into the next numbered one
                if (!App.lastDocumentName.isEmpty() && App.lastDocumentSize < 2000) {
                    // A random upper-case UUID becomes the entry key, and the set with merge adds
                    // it under NewData without replacing entries already stored there.
                    String uuid = UUID.randomUUID().toString().toUpperCase();
                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid);
                    ArrayList moreResponses = new ArrayList<>();
                    HashMap<String, Object> promptEntry = new HashMap<>();
                    // A new pool entry starts with count 1, like 0, dislike 0, an empty
                    // moreResponse list and the current time. model is stored only when a name was
                    // given.
                    promptEntry.put("count", 1);
                    promptEntry.put("lastUseDate", new Timestamp(new Date()));
                    promptEntry.put("prompt", chatMessageModel.prompt);
                    promptEntry.put("response", chatMessageModel.response);
                    promptEntry.put("moreResponse", moreResponses);
                    promptEntry.put("like", 0);
                    promptEntry.put("dislike", 0);
                    if (!modelName.isEmpty()) {
                        promptEntry.put("model", modelName);
                    }
                    HashMap<String, Object> newEntries = new HashMap<>();
                    newEntries.put(uuid, promptEntry);
                    HashMap<String, Object> documentData = new HashMap<>();
                    documentData.put("NewData", newEntries);
                    setTask = this.firestore.collection("Prompt").document(App.lastDocumentName).set(documentData, SetOptions.merge());
                    setTask.addOnCompleteListener(new TaskDispatcher(11));
                    failureListener = new TaskDispatcher(12);
                } else {
                    String lastNumber = App.lastDocumentName.replace("newPrompts", "");
                    Log.d("lastNumber", "NewD: " + lastNumber);
                    String documentName = "newPrompts";
                    if (!lastNumber.isEmpty()) {
                        documentName = androidx.activity.e_2.o("newPrompts", Integer.parseInt(lastNumber) + 1);
                    } else if (!App.lastDocumentName.isEmpty()) {
                        documentName = androidx.activity.e_2.o("newPrompts", 1);
                    }
                    String uuid = UUID.randomUUID().toString().toUpperCase();
                    Log.d("uuiduuiduuid", "saveDataInFireStore: " + uuid);
                    ArrayList moreResponses = new ArrayList<>();
                    HashMap<String, Object> promptEntry = new HashMap<>();
                    promptEntry.put("count", 1);
                    promptEntry.put("lastUseDate", new Timestamp(new Date()));
                    promptEntry.put("prompt", chatMessageModel.prompt);
                    promptEntry.put("response", chatMessageModel.response);
                    promptEntry.put("moreResponse", moreResponses);
                    promptEntry.put("like", 0);
                    promptEntry.put("dislike", 0);
                    if (!modelName.isEmpty()) {
                        promptEntry.put("model", modelName);
                    }
                    HashMap<String, Object> newEntries = new HashMap<>();
                    newEntries.put(uuid, promptEntry);
                    HashMap<String, Object> documentData = new HashMap<>();
                    documentData.put("NewData", newEntries);
                    setTask = this.firestore.collection("Prompt").document(documentName).set(documentData, SetOptions.merge());
                    setTask.addOnCompleteListener(new TaskDispatcher(2));
                    failureListener = new TaskDispatcher(3);
                }
                // The failure listener chosen by the branch above is attached once here, so each
                // branch keeps its own pair of listener codes.
                setTask.addOnFailureListener(failureListener);
                // Strictly above 1000 tokens, a Blocked map with is=true and a reason is merged
                // into the user document. App.blocked and the "blocked" preference are set at
                // once, without waiting for the write to finish.
                if (totalTokens > 1000) {
                    HashMap<String, Object> blockedInfo = new HashMap<>();
                    blockedInfo.put("is", Boolean.TRUE);
                    blockedInfo.put("reason", "Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");
                    HashMap<String, Object> blockedMap = new HashMap<>();
                    blockedMap.put("Blocked", blockedInfo);
                    this.firestore.collection("UserInfo").document(this.auth.getUid()).set(blockedMap, SetOptions.merge());
                    App.blocked = true;
                    this.prefs.writeString("blocked", "true");
                }
            }
            // Keeps the in-memory count in step with the Firestore increment, so the quota check
            // in sendPromptWithLimit sees the new value without reloading.
            App.userData.promptsCount += 1L;
        }
    }

    /**
     * Assigns the next id as the current maximum plus one, or 1 for an empty table. With a stored
     * maximum of 41, the message gets 42. The maximum is read outside the insert transaction and
     * narrowed through intValue. If the insert throws, the exception is caught and the message
     * stays in memory only.
     */
    public final void insertChat(ChatMessage chatMessageModel) {
        Number maxId = this.chatRepository.realm.where(ChatMessage.class).max("id");
        long id = maxId == null ? 1 : 1 + maxId.intValue();
        chatMessageModel.id = id;
        try {
            this.chatRepository.realm.executeTransaction(new ChatInsertTask(chatMessageModel));
        } catch (Exception e) {
            k.o(e, new StringBuilder("insertChatData: "), "chatModelArrayList");
        }
    }

    /**
     * Expects the list to end with the wait placeholder, which it removes. It clears
     * App.isGenerating, then appends and persists a "server" message with a fixed high-demand
     * text, so that text also appears in the reloaded history.
     */
    public final void showServerError() {
        App.isGenerating = false;
        this.chatMessages.remove(this.chatMessages.size() - 1);
        this.chatAdapter.notifyItemRemoved(this.chatMessages.size() - 1);
        this.chatAdapter.notifyItemRangeChanged(this.chatMessages.size() - 1, this.chatMessages.size());
        ChatMessage chatMessageModel = new ChatMessage();
        chatMessageModel.setResponse("We're experiencing exceptionally high demand. Please hang tight as we work on scaling our systems.");
        chatMessageModel.setPrompt("");
        chatMessageModel.setType("server");
        chatMessageModel.setDate(new Date());
        this.chatMessages.add(chatMessageModel);
        this.chatAdapter.notifyItemRangeInserted(this.chatMessages.size() - 1, this.chatMessages.size());
        insertChat(chatMessageModel);
    }

    /**
     * Adds a "time" divider when the calendar day has changed since ChatDate. Both the stored
     * value and today's date are parsed with the same English "MMMM dd, yyyy" pattern, so they
     * compare at day precision. The same day gives equal dates and no divider. On a later day, the
     * divider is appended and persisted, ChatDate is updated, and premium users get trialCount
     * reset to 0. Parse errors are caught and printed, and nothing changes.
     */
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

    /**
     * Back closes the innermost open layer. An open guide search is animated away, with
     * DelayedViewUpdate code 0 running at the end. An open home search has its text cleared, the
     * keyboard hidden and the default header slid back in, and the bottom controls are restored.
     * With neither open, finishAffinity closes this task's activities.
     */
    @Override
    public final void onBackPressed() {
        if (this.guideSearchLayout.getVisibility() == View.VISIBLE) {
            androidx.activity.e_2.n(this.guideSearchLayout, 3000.0f, 200L).withEndAction(new DelayedViewUpdate(this, 0));
        } else if (this.homeSearchLayout.getVisibility() == View.VISIBLE) {
            // Clearing the search text first lets the text watcher react before the layouts switch
            // back.
            this.homeSearchEdit.setText("");
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.homeSearchEdit.getWindowToken(), 0);
            this.homeDefaultLayout.setVisibility(View.VISIBLE);
            // The default layout is placed 1500 px to the left so it can slide into view while the
            // search layout moves 1500 px to the right over 120 ms.
            this.homeDefaultLayout.setTranslationX(-1500.0f);
            androidx.activity.e_2.m(this.homeSearchLayout.animate().translationX(1500.0f).setDuration(120L)).withStartAction(new DelayedViewUpdate(this, 1));
            this.bottomConstraint.setVisibility(View.VISIBLE);
            this.lastLayout.setVisibility(View.VISIBLE);
            this.bottomSheetLayout.setVisibility(View.VISIBLE);
            // The bottom views were made visible just above, so that they can animate back into
            // place. Each one gets its own end action.
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.regenerateButton, 0.0f, 120L)).withEndAction(new DelayedViewUpdate(this, 2));
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.bottomConstraint, 0.0f, 120L)).withEndAction(new AnimationEndAction(5));
            androidx.activity.e_2.m(androidx.activity.e_2.n(this.lastLayout, 0.0f, 120L)).withEndAction(new AnimationEndAction(6));
            androidx.activity.e_2.m(this.bottomSheetLayout.animate().translationY(0.0f).setDuration(120L)).withEndAction(new AnimationEndAction(7));
        } else {
            finishAffinity();
        }
    }

    /**
     * Applies the stored theme mode before setContentView so the layout inflates in that mode.
     * Values other than "System", "Dark" or "Light" leave the default. It then binds views, loads
     * icons, sizes the bottom sheet, adds the tabs and the first fragment, creates the adapter
     * over chatMessages, loads history and attaches listeners. The adapter has to exist before
     * loadChatHistory so that its notify reaches it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.prefs = new PrefsStore(this);
        if (this.prefs.readString("ThemeChan").equals("System")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (this.prefs.readString("ThemeChan").equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_home);
        AppHelper.logAnalyticsEvent(this, "Home_view");
        this.prefs = new PrefsStore(this);
        this.chatMessages = new ArrayList<>();
        this.chatRepository = new ChatRepository();
        Executors.newSingleThreadExecutor();
        this.firestore = FirebaseFirestore.getInstance();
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
        // A single try covers every icon, so one failing drawable skips all later ones, including
        // the empty-search image.
        try {
            this.appIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_sign_andorid, null));
            this.moreIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_more_vert_24, null));
            this.keyboardDownIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_keyboard_24, null));
            this.downArrowIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_arrow_drop_down_24, null));
            this.micIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_keyboard_voice_24, null));
            this.clearEditIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_cancel_24, null));
            this.sendIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_send_24, null));
            this.historyIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_menu_24, null));
            this.backGuideSearchIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.clearGuideSearchIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_close_24, null));
            this.searchAppIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_sign_andorid, null));
            this.clearSearchIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_cancel_24, null));
            this.nextArrow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.searchUpIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
            this.regenerateIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_restart_alt_24, null));
            this.clearGuideIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_cancel_white_24, null));
            this.prefs = new PrefsStore(this);
            if (this.prefs.readString("ThemeChan").equals("System")) {
                // With the system theme, the night bits of uiMode pick the empty-search art. An
                // undefined mode is treated as light.
                int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED || nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    this.emptyGuideImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.light_mode_search, null));
                } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    this.emptyGuideImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dark_mode_search, null));
                }
            } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
                this.emptyGuideImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dark_mode_search, null));
            } else if (this.prefs.readString("ThemeChan").equals("Light")) {
                this.emptyGuideImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.light_mode_search, null));
            }
        } catch (Exception e) {
        }
        Log.d("Localredsdwec", "onCreate: " + this.auth.getUid());
        Log.d(this.logTag, "premium: 1 " + AppHelper.isPremiumUser(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The bottom sheet is fixed at 70 percent of the display height, for example 1680 px on a
        // 2400 px tall display. The height is set before BottomSheetBehavior takes over the view.
        this.bottomSheetLayout.getLayoutParams().height = (int) (((double) displayMetrics.heightPixels) * 0.7d);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetLayout);
        HomeBottomSheetCallback bottomSheetCallback = new HomeBottomSheetCallback(this);
        this.bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        // The three tabs are added in a fixed order, Conversation, Suggestions, AI Guide.
        // HomeTabListener, attached below, handles switching.
        TabLayout.Tab firstTab = this.tabLayout.newTab();
        firstTab.setText("Conversation");
        this.tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = this.tabLayout.newTab();
        secondTab.setText("Suggestions");
        this.tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = this.tabLayout.newTab();
        thirdTab.setText("AI Guide");
        this.tabLayout.addTab(thirdTab);
        // The conversation tab's fragment is shown first, so currentFragment matches the tab
        // selected by default.
        this.currentFragment = this.conversationFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.frame_layout, this.currentFragment);
        this.fragmentTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        this.fragmentTransaction.commit();
        this.tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
        this.chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.chatRecyclerView.setNestedScrollingEnabled(false);
        // Change animations are turned off so that rows refreshed by notifyItemRangeChanged rebind
        // in place without a crossfade. requireNonNull makes onCreate fail early if the list has
        // no SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) this.chatRecyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        itemAnimator.setSupportsChangeAnimations(false);
        Log.d("chatUpdateTAG", "chatAdapter: ");
        // The adapter wraps the same chatMessages list, so the activity's direct changes plus
        // notify calls keep the view in step.
        this.chatAdapter = new HomeChatAdapter(this, this.chatMessages);
        this.chatRecyclerView.setAdapter(this.chatAdapter);
        this.chatAdapter.listener = new HomeChatCallbacks(this);
        loadChatHistory();
        // Each view gets a HomeClickListener with its own integer code, from 0 to 11, and that
        // code tells the listener which action to perform.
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
        // Registers directly with the activity's result registry, using a unique "activity_rq#"
        // key from the activity's counter. Registering against this lifecycle owner has to happen
        // before the activity is started, which is why it is done in onCreate.
        this.resultLauncher = mActivityResultRegistry.register("activity_rq#" + mNextLocalRequestCode.getAndIncrement(), this, new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(29, this));
        this.volumeIcon.setOnClickListener(new HomeClickListener(this, 3));
        this.moreIcon.setOnClickListener(new HomeClickListener(this, 4));
        this.promptEdit.addTextChangedListener(new HomeSearchWatcher(this));
        this.promptEdit.setOnFocusChangeListener(new HomeFocusListener(this));
        this.keyboardCard.setOnClickListener(new HomeClickListener(this, 5));
        this.clearEditIcon.setOnClickListener(new HomeClickListener(this, 6));
        this.sendPromptLayout.setOnClickListener(new HomeClickListener(this, 7));
        this.menuOverlay.setOnClickListener(new HomeClickListener(this, 8));
    }

    /**
     * Only when the adapter has messages, this stops text-to-speech if it is speaking and stops
     * the typewriter animation. It then rebinds all rows so that no row is left in a half-typed or
     * speaking state.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!this.chatAdapter.messages.isEmpty()) {
            if (HomeChatAdapter.tts.isSpeaking()) {
                HomeChatAdapter.tts.stop();
            }
            Typewriter.stopTyping();
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Points the static listeners on AiGuideFragment and SuggestionsFragment, and the conversation
     * fragment's listener, at this activity on every resume. It then runs a p2.c built with this
     * activity, shows the first-run review request if configured, and syncs the speaker icon.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AiGuideFragment.listener = new PromptClickListener(this);
        SuggestionsFragment.listener = new SuggestionClickListener(this);
        this.conversationFragment.listener = new HomeActionListener(this);
        getSharedPreferences("mypref", MODE_PRIVATE).edit();
        p2.c cVar = new p2.c(true, this, this);
        cVar.i0(new PremiumCheckCallback(this, cVar, this));
        // The review request can happen at most once. It needs OnBoardRating not yet set to "Yes",
        // a true first element in App.appConfig.rating and a reviewVersion other than "1.3". For
        // example, [true, false] requests the review and sets the flag, while [false, true] does
        // nothing, because only index 0 is acted on.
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
            // The speaker icon and tint follow IsSpeakable. "Yes" shows volume-up, and any other
            // value falls through to the muted look. The return keeps the muted branch from
            // overwriting it.
            if (this.prefs.readString("IsSpeakable").equals("Yes")) {
                this.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_volume_up_24, null));
                this.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.black_white_color, null)));
                return;
            }
            this.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_volume_mute_24, null));
            this.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.edit_constraint_color, null)));
        } catch (Exception e) {
        }
    }

    /**
     * Posts DelayedDismissTask with code 6 and the suggestion to run 100 ms later. The no-argument
     * Handler uses the calling thread's looper, so this must be called from a thread that has one,
     * such as the main thread.
     */
    public final void scheduleDismiss(ChatSuggestion chatSuggestion) {
        new Handler().postDelayed(new DelayedDismissTask(this, 6, chatSuggestion), 100L);
    }

    /**
     * Empty implementation of the j_2 method. The billing result and purchase list it receives are
     * ignored.
     */
    @Override
    public final void n(p2.f_2 billingResult, List<Purchase> list) {
    }
}
