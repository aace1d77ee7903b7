/*
 * Handles the home chat list's callbacks by working directly on HomeActivity: its prompt field,
 * the send and wait layouts, the message list with its adapter, and its preferences. sendMessage
 * loads text into the prompt field and picks the premium or the limited send path. showResponse is
 * called as a reply is typed out; it toggles the global App.isGenerating flag and the input
 * layouts, and once the shown text equals the full reply it may append rating or blocked rows.
 * deleteMessage and refreshPositions update stored chats and the list. All shared state lives in
 * the activity and App; this class holds only the activity.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.chat.ui.HomeChatAdapter;
import app.core.AppHelper;
import app.tasks.DelayedDismissTask;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.application.App;
import database.ChatDeleteTask;
import database.ChatRepository;
import model.ChatMessage;

import java.util.ArrayList;
import java.util.Date;

public final class HomeChatCallbacks implements HomeChatAdapter.ChatListener {
    /**
     * Every callback dereferences this activity's views, lists and preferences, so those must be
     * initialised before the adapter calls in.
     */
    public final HomeActivity activity;


    public HomeChatCallbacks(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a connection it only logs an analytics event and shows a toast. While
     * App.isGenerating is true it returns at once, so a new prompt never starts while a reply is
     * still being typed.
     */
    @Override
    public final void sendMessage(String message) {
        if (AppHelper.isNetworkConnected(activity)) {
            if (App.isGenerating) {
                return;
            }
            // The field is emptied and then filled, so it holds exactly message. sendPrompt and
            // sendPromptWithLimit take no argument, so the text reaches them only through this
            // field.
            activity.promptEdit.setText("");
            activity.promptEdit.setText(message);
            // Sends only when the trimmed prompt is non-blank and the character-count label shows
            // some text; a whitespace-only message is dropped silently.
            if (activity.promptEdit.getText().toString().trim() != null && !activity.promptEdit.getText().toString().trim().isEmpty() && activity.charCountText.getText().toString() != null && !activity.charCountText.getText().toString().isEmpty()) {
                if (AppHelper.isPremiumUser(activity)) {
                    Log.d(activity.logTag, "is Premium: ");
                    activity.sendPrompt();
                } else {
                    Log.d(activity.logTag, "is Not Premium: ");
                    activity.sendPromptWithLimit();
                }
            }
        } else {
            AppHelper.logAnalyticsEvent(activity, "No_Internet_Send");
            AppHelper.showToast(activity, "No Internet Connection. Please try again.", "", "SINGLE");
        }
    }

    /**
     * Takes the text typed out so far and the full reply. Non-empty typed text that differs from
     * the full text marks generation as running; once both match after trimming, generation ends,
     * rating rows may be added and the send controls return. Empty typed and full text restore
     * only the send layout and leave App.isGenerating as it is.
     */
    @Override
    public final void showResponse(int position, CharSequence typedText, String fullText) {
        if (position >= 0) {
            activity.chatRecyclerView.post(new ScreenUpdateRunnable(26, this));
        }
        if (!typedText.toString().isEmpty()) {
            Log.d("checkOption", "ScrollToLastPosition: 1 ");
            // The response has finished once the shown text matches the full answer
            if (typedText.toString().trim().equals(fullText.trim())) {
                // No rating row is ever added while the RatingNotCome preference reads Yes.
                if (!activity.prefs.readString("RatingNotCome").equals("Yes")) {
                    // First trigger: responseOne must be exactly 1. The loop visits every config
                    // flag, but only a true flag at index 1 acts, and only when reviewVersion
                    // differs from the literal. Afterwards responseOne becomes 10, so this branch
                    // cannot fire again unless it is set back to 1.
                    if (activity.prefs.readInt("responseOne") == 1) {
                        for (int j = 0; j < App.appConfig.rating.size(); j++) {
                            if (App.appConfig.rating.get(j)) {
                                if (j == 1 && !App.appConfig.reviewVersion.equals("1.3")) {
                                    activity.prefs.writeInt("responseOne", 10);
                                    Log.d(activity.logTag, "checkForRating 1: ");
                                    ChatMessage ratingMessage = new ChatMessage();
                                    ratingMessage.setType("rating");
                                    ratingMessage.setPrompt("");
                                    ratingMessage.setDate(new Date());
                                    ratingMessage.setResponse("");
                                    activity.chatMessages.add(ratingMessage);
                                    activity.chatAdapter.notifyItemRangeChanged(activity.chatMessages.size() - 1, activity.chatMessages.size());
                                    activity.insertChat(ratingMessage);
                                }
                            }
                        }
                    }
                    // Second trigger: responseCount must be exactly 5 and flag index 2 set. The
                    // counter is then reset to 0, so a 5 restarts the cycle, while a count already
                    // past 5 never matches.
                    if (activity.prefs.readInt("responseCount") == 5) {
                        for (int j = 0; j < App.appConfig.rating.size(); j++) {
                            if (App.appConfig.rating.get(j)) {
                                if (j == 2 && !App.appConfig.reviewVersion.equals("1.3")) {
                                    Log.d(activity.logTag, "checkForRating 1: ");
                                    ChatMessage ratingMessage = new ChatMessage();
                                    ratingMessage.setType("rating");
                                    ratingMessage.setPrompt("");
                                    ratingMessage.setDate(new Date());
                                    ratingMessage.setResponse("");
                                    activity.chatMessages.add(ratingMessage);
                                    activity.chatAdapter.notifyItemRangeChanged(activity.chatMessages.size() - 1, activity.chatMessages.size());
                                    activity.insertChat(ratingMessage);
                                    activity.prefs.writeInt("responseCount", 0);
                                }
                            }
                        }
                    }
                }

                Log.d("checkOption", "ScrollToLastPosition: 2 ");
                // Clearing the flag here is what lets sendMessage accept the next prompt.
                App.isGenerating = false;

                // For either of the two fixed greeting texts the regenerate button stays hidden;
                // any other finished reply shows it.
                if (fullText.trim().equals("Hi, How may I help you?") || fullText.trim().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!")) {
                } else {
                    activity.regenerateButton.setVisibility(View.VISIBLE);
                }
                activity.menuOverlay.setVisibility(View.GONE);
                activity.waitPromptLayout.setVisibility(View.GONE);
                activity.sendPromptLayout.setVisibility(View.VISIBLE);

                // A lastTokenCount above 1000, for example 1001, appends a blocked row with a
                // fixed message after the reply; exactly 1000 does not.
                if (activity.lastTokenCount > 1000) {
                    ChatMessage blockedMessage = new ChatMessage();
                    blockedMessage.setType("blocked");
                    blockedMessage.setPrompt("");
                    blockedMessage.setDate(new Date());
                    blockedMessage.setResponse("Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");
                    activity.chatMessages.add(blockedMessage);
                    activity.chatAdapter.notifyItemRangeInserted(activity.chatMessages.size() - 1, activity.chatMessages.size());
                    activity.insertChat(blockedMessage);
                }
            } else {
                Log.d("checkOption", "ScrollToLastPosition: 4 ");
                // While text is still being typed, the flag stays set and the wait layout replaces
                // the send layout, with the menu overlay shown and regenerate hidden.
                App.isGenerating = true;

                activity.waitPromptLayout.setVisibility(View.VISIBLE);
                activity.sendPromptLayout.setVisibility(View.GONE);
                activity.menuOverlay.setVisibility(View.VISIBLE);
                activity.regenerateButton.setVisibility(View.GONE);
            }

        } else {
            // Empty typed text with a non-empty full text changes nothing.
            if (typedText.toString().isEmpty() && fullText.isEmpty()) {
                Log.d("checkOption", "ScrollToLastPosition: 5 ");

                activity.waitPromptLayout.setVisibility(View.GONE);
                activity.sendPromptLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes the stored chat with this id through a Realm transaction running ChatDeleteTask with
     * code 4, and ignores any exception. The row at position is then removed from the list either
     * way, so position must be a valid index. The range change afterwards rebinds the rows from
     * position on, because their indexes moved down by one.
     */
    @Override
    public final void deleteMessage(long id, int position) {
        ChatRepository chatRepository = activity.chatRepository;
        try {
            chatRepository.realm.executeTransaction(new ChatDeleteTask(chatRepository, id, 4));
        } catch (Exception ignored) {

        }
        activity.chatMessages.remove(position);
        activity.chatAdapter.notifyItemRemoved(position);
        activity.chatAdapter.notifyItemRangeChanged(position, activity.chatMessages.size());
    }

    /**
     * Posts DelayedDismissTask with code 7 and the positions to the list's queue, so it runs later
     * on the UI thread rather than inside this callback.
     */
    @Override
    public final void refreshPositions(ArrayList<Integer> positions) {
        activity.chatRecyclerView.post(new DelayedDismissTask(this, 7, positions));
    }
}
