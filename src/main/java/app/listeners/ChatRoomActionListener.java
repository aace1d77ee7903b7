/*
 * Bridges chat-list and input events from the chat adapter back into the chat room screen,
 * changing the activity's message list, repository and view visibility directly through its public
 * fields. Deleting a message removes it from storage and from the list, and resets the
 * conversation once the list is empty. Sending a question picks a path from the intent's "from"
 * extra: new conversations go through limit checks, while history and guide conversations step
 * through the conversation's scripted questions. Input updates compare the current and previous
 * text to set the shared App.isGenerating flag and swap the waiting and send layouts.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ui.ChatAdapter;
import app.core.AppHelper;
import database.ChatRepository;
import database.ChatDeleteTask;
import model.ChatMessage2;
import app.util.SearchMatchesRunnable;

import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.application.App;

import java.util.ArrayList;
import java.util.Date;

public final class ChatRoomActionListener implements ChatAdapter.ChatListener {
    /**
     * Every handler works only through this activity's fields and methods; the listener keeps no
     * state of its own.
     */
    public final ChatRoomActivity activity;

    public ChatRoomActionListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void deleteChatMessage(long messageId, int position) {
        ChatRoomActivity ctx = activity;
        ChatRepository repository = ctx.chatRepository;
        try {
            // The delete runs as a transaction on the repository's realm, with ChatDeleteTask
            // given the repository, the message id and the value 3.
            repository.realm.executeTransaction(new ChatDeleteTask(repository, messageId, 3));
        } catch (Exception e) {
            // a failed delete is ignored
        }

        // The list and adapter are updated whether or not the transaction above threw.
        ctx.chatMessages.remove(position);
        ctx.chatAdapter.notifyItemRemoved(position);
        // Rebinds rows from the removed position onward, so the rows that shifted up see their new
        // positions.
        ctx.chatAdapter.notifyItemRangeChanged(position, ctx.chatMessages.size());

        // Removing the last message deletes all of the chat's stored messages and resets the
        // conversation: lastResponseIndex goes back to -1, hasResponse is cleared, default
        // responses are shown again and the restart bar is hidden.
        if (ctx.chatMessages.isEmpty()) {
            ctx.chatRepository.deleteMessages(ctx.chatId);
            ctx.lastResponseIndex = -1;
            ctx.currentChat.hasResponse = false;
            ctx.showDefaultResponses();
            ctx.restartConversationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void sendQuestion(String questionText) {
        ChatRoomActivity ctx = activity;
        // The "from" extra maps to a mode: newConversation is 0, promptHistory is 1 and guide is
        // 2. Any other value gives -1, which matches no case below, so nothing is sent.
        int mode;
        switch (ctx.getIntent().getStringExtra("from")) {
            case "newConversation":
                mode = 0;
                break;
            case "promptHistory":
                mode = 1;
                break;
            case "guide":
                mode = 2;
                break;
            default:
                mode = -1;
                break;
        }

        String tag = ctx.logTag;
        switch (mode) {
            case 0:
                // new conversation mode
                if (App.isGenerating) return;
                // A send made while a response is still generating returns before this check, so
                // it is dropped without any toast.
                if (!AppHelper.isNetworkConnected(ctx)) {
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                } else if (questionText != null && !questionText.isEmpty()) {
                    ctx.chatResponseText.setText("");
                    ctx.chatResponseText.setText(questionText);

                    ctx.restartConversationLayout.setVisibility(View.GONE);

                    // Premium users go through the character-limit check and other users go
                    // through the usage-limit check. Both are activity methods that decide whether
                    // the question actually goes out.
                    if (AppHelper.isPremiumUser(ctx)) {
                        Log.d(tag, "is Premium: ");
                        ctx.checkCharLimitAndSend();
                    } else {
                        Log.d(tag, "is Not Premium: ");
                        ctx.checkLimitAndSend();
                    }
                }
                break;
            case 1:
            case 2:
                // prompt history or guide mode
                if (!AppHelper.isNetworkConnected(ctx)) {
                    AppHelper.logAnalyticsEvent(ctx, "No_Internet_Send");
                    AppHelper.showToast(ctx, "No Internet Connection. Please try again.", "", "SINGLE");
                } else if (!App.isGenerating) {
                    ctx.chatResponseText.setText("");
                    ctx.chatResponseText.setText(questionText);

                    // Until the conversation has a response, each send appends the user's prompt.
                    // Once hasResponse is true, sending only shows the restart bar and a toast.
                    if (!ctx.currentChat.hasResponse) {
                        // An empty question returns here, before the field is cleared or the
                        // keyboard hidden.
                        if (ctx.chatResponseText.getText().toString() == null ||
                                ctx.chatResponseText.getText().toString().isEmpty()) return;

                        Log.d(tag, "clickEvent: QP: " + ctx.lastResponseIndex +
                                " subCategoryModel.getQuestionModelArrayList: " +
                                ctx.conversation.getQuestions().size());

                        // An index equal to the last question's index means the scripted questions
                        // are used up. For example, with 4 questions an index of 3 takes this
                        // branch. The full prompt is then built only while the configured
                        // freeInput exceeds the user's promptsCount; otherwise the premium screen
                        // opens with From set to ChatExceed.
                        if (ctx.lastResponseIndex == ctx.conversation.getQuestions().size() - 1) {
                            if (App.appConfig.freeInput > App.userData.promptsCount) {
                                ctx.addUserPrompt(ctx.chatResponseText.getText().toString());
                                ctx.addAllInfoInPrompt();
                                ctx.currentChat.hasResponse = true;
                            } else {
                                Intent premiumIntent = new Intent(ctx, PremiumActivity.class);
                                premiumIntent.putExtra("From", "ChatExceed");
                                premiumIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                ctx.startActivity(premiumIntent);
                            }
                        } else {
                            // Before the last scripted question, the prompt is added and the
                            // default responses are offered for the next step.
                            ctx.addUserPrompt(ctx.chatResponseText.getText().toString());
                            ctx.showDefaultResponses();
                        }
                        // The input is cleared and the soft keyboard closed after a prompt is
                        // handled on either branch.
                        ctx.chatResponseText.setText("");
                        ctx.chatResponseText.clearFocus();
                        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ctx.chatResponseText.getWindowToken(), 0);
                    } else {
                        if (ctx.restartConversationLayout.getVisibility() == View.GONE) {
                            ctx.restartConversationLayout.setVisibility(View.VISIBLE);
                        }
                        AppHelper.showToast(ctx, "Restart Conversation", "Restart the conversation to continue", "DOUBLE");
                    }
                }
                break;
        }
    }

    @Override
    public final void onSelectionUpdated(ArrayList<Integer> positions) {
        // Posting to the scroll view runs the match scrolling after pending layout work.
        // SearchMatchesRunnable receives this listener, the value 5 and the positions.
        activity.chatScrollView.post(new SearchMatchesRunnable(this, 5, positions));
    }

    @Override
    public final void onInputUpdated(int start, CharSequence text, String prevText) {
        ChatRoomActivity ctx = activity;
        if (start >= 0) {
            // A non-negative start posts a ScreenUpdateRunnable built with 25 and this listener.
            ctx.chatScrollView.post(new ScreenUpdateRunnable(25, this));
        }

        if (!text.toString().isEmpty()) {
            // Text that equals the previous text after trimming is taken as the end of generation.
            // Text that differs means output is still arriving, so the else branch sets
            // App.isGenerating and shows the waiting layout.
            if (text.toString().trim().equals(prevText.trim())) {
                App.isGenerating = false;
                // This mapping differs from the one in sendQuestion: guide is 0, promptHistory is
                // 1 and newConversation is 2. As a result, only guide and history chats reach the
                // rating check below.
                int fromCode;
                switch (ctx.getIntent().getStringExtra("from")) {
                    case "newConversation":
                        fromCode = 2;
                        break;
                    case "promptHistory":
                        fromCode = 1;
                        break;
                    case "guide":
                        fromCode = 0;
                        break;
                    default:
                        fromCode = -1;
                        break;
                }

                if (fromCode == 0 || fromCode == 1) {
                    // The "firstCategory" preference set to "Yes" records that a review was
                    // already requested, so the request happens at most once.
                    if (ctx.preferences.readString("firstCategory").equals("Yes")) {
                        Log.d("checkForRating", "checkForRating: no ");
                    } else if (App.appConfig.rating != null && !App.appConfig.rating.isEmpty()) {
                        for (int i = 0; i < App.appConfig.rating.size(); i++) {
                            if (App.appConfig.rating.get(i)) {
                                // Only the first entry of the rating list can trigger the review,
                                // and only when it is true and reviewVersion differs from the
                                // literal checked below.
                                if (i == 0) {
                                    Log.d(ctx.logTag, "onResume: ");
                                    if (!App.appConfig.reviewVersion.equals("1.3")) {
                                        Log.d("checkForRating", "checkForRating: ");
                                        AppHelper.requestInAppReview(ctx);
                                        ctx.preferences.writeString("firstCategory", "Yes");
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("checkForRating", "checkForRating: null ");
                    }
                }

                // The restart bar appears after a finished response, except when the finished text
                // is one of the two fixed greeting messages.
                if (!prevText.trim().equals("Hi, How may I help you?") &&
                        !prevText.trim().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!"))
                    ctx.restartConversationLayout.setVisibility(View.VISIBLE);

                ctx.foregroundView.setVisibility(View.GONE);
                ctx.constraintChatWaitPrompt.setVisibility(View.GONE);
                ctx.chatSendPromptLayout.setVisibility(View.VISIBLE);

                // When blockedTokenCount is over 1000, every finished response appends a "blocked"
                // notice to the list, shows it, and saves it to the repository.
                if (ctx.blockedTokenCount > 1000) {
                    ChatMessage2 blockedMsg = new ChatMessage2();
                    blockedMsg.setId(ctx.chatRepository.nextId());
                    blockedMsg.setType("blocked");
                    blockedMsg.setApiPrompt("");
                    blockedMsg.setMessage("Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");
                    blockedMsg.setDate(new Date());

                    ctx.chatMessages.add(blockedMsg);
                    // The new item is the last one, so the inserted range starts at size minus 1
                    // with a count of 1.
                    ctx.chatAdapter.notifyItemRangeInserted(ctx.chatMessages.size() - 1, 1);
                    ctx.chatRepository.saveMessage(ctx.chatId, blockedMsg, true);
                }
            } else {
                Log.d("checkOption", "ScrollToLastPosition: 4 ");
                App.isGenerating = true;
                ctx.constraintChatWaitPrompt.setVisibility(View.VISIBLE);
                ctx.chatSendPromptLayout.setVisibility(View.GONE);
                ctx.foregroundView.setVisibility(View.VISIBLE);
                ctx.restartConversationLayout.setVisibility(View.GONE);
            }
        } else if (text.toString().isEmpty() && prevText.isEmpty()) {
            // When both texts are empty, the send layout comes back without touching
            // App.isGenerating.
            Log.d("checkOption", "ScrollToLastPosition: 5 ");
            ctx.constraintChatWaitPrompt.setVisibility(View.GONE);
            ctx.chatSendPromptLayout.setVisibility(View.VISIBLE);
        }
    }
}
