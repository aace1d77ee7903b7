package app.listeners;

import android.util.Log;
import android.view.View;

import app.chat.ui.ChatAdapter2;
import app.core.AppHelper;
import tasks.DelayedDismissTask;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.application.App;
import data.ChatDeleteTask;
import data.ChatRepository;
import model.ChatMessage;

import java.util.ArrayList;
import java.util.Date;

public final class HomeChatCallbacks implements ChatAdapter2.ChatListener {
    public final HomeActivity activity;


    public HomeChatCallbacks(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendMessage(String message) {
        if (AppHelper.isNetworkConnected(activity)) {
            if (App.isGenerating) {
                return;
            }
            activity.messageInput.setText("");
            activity.messageInput.setText(message);
            if (activity.messageInput.getText().toString().trim() != null && !activity.messageInput.getText().toString().trim().isEmpty() && activity.titleText.getText().toString() != null && !activity.titleText.getText().toString().isEmpty()) {
                if (AppHelper.isPremiumUser(activity)) {
                    Log.d(activity.tag, "is Premium: ");
                    activity.sendPremiumMessage();
                } else {
                    Log.d(activity.tag, "is Not Premium: ");
                    activity.sendFreeMessage();
                }
            }
        } else {
            AppHelper.logAnalyticsEvent(activity, "No_Internet_Send");
            AppHelper.showToast(activity, "No Internet Connection. Please try again.", "", "SINGLE");
        }
    }

    @Override
    public final void showResponse(int checkOption, CharSequence inputText, String prompts) {
        if (checkOption >= 0) {
            activity.chatRecyclerView.post(new androidx.activity.b_2(26, this));
        }
        if (!inputText.toString().isEmpty()) {
            Log.d("checkOption", "ScrollToLastPosition: 1 ");
            // The response has finished once the shown text matches the full answer
            if (inputText.toString().trim().equals(prompts.trim())) {
                if (!activity.prefs.getString("RatingNotCome").equals("Yes")) {
                    if (activity.prefs.getInt("responseOne") == 1) {
                        for (int j = 0; j < App.config.ratingFlags.size(); j++) {
                            if (App.config.ratingFlags.get(j)) {
                                if (j == 1 && !App.config.version.equals("1.3")) {
                                    activity.prefs.putInt("responseOne", 10);
                                    Log.d(activity.tag, "checkForRating 1: ");
                                    ChatMessage chats = new ChatMessage();
                                    chats.setType("rating");
                                    chats.setQuery("");
                                    chats.setDate(new Date());
                                    chats.setText("");
                                    activity.messages.add(chats);
                                    activity.chatAdapter.e(activity.messages.size() - 1, activity.messages.size());
                                    activity.onMessageAdded(chats);
                                }
                            }
                        }
                    }
                    if (activity.prefs.getInt("responseCount") == 5) {
                        for (int j = 0; j < App.config.ratingFlags.size(); j++) {
                            if (App.config.ratingFlags.get(j)) {
                                if (j == 2 && !App.config.version.equals("1.3")) {
                                    Log.d(activity.tag, "checkForRating 1: ");
                                    ChatMessage chats = new ChatMessage();
                                    chats.setType("rating");
                                    chats.setQuery("");
                                    chats.setDate(new Date());
                                    chats.setText("");
                                    activity.messages.add(chats);
                                    activity.chatAdapter.e(activity.messages.size() - 1, activity.messages.size());
                                    activity.onMessageAdded(chats);
                                    activity.prefs.putInt("responseCount", 0);
                                }
                            }
                        }
                    }
                }

                Log.d("checkOption", "ScrollToLastPosition: 2 ");

                if (prompts.trim().equals("Hi, How may I help you?") || prompts.trim().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!")) {
                } else {
                    activity.responseOptionsView.setVisibility(View.VISIBLE);
                }
                activity.progressView.setVisibility(View.GONE);
                activity.stopView.setVisibility(View.GONE);
                activity.sendView.setVisibility(View.VISIBLE);

                if (activity.requestCount > 1000) {
                    ChatMessage temMessage = new ChatMessage();
                    temMessage.setType("blocked");
                    temMessage.setQuery("");
                    temMessage.setDate(new Date());
                    temMessage.setText("Your account has been blocked due to suspicious activity. Please contact us to unblock your account.");
                    activity.messages.add(temMessage);
                    activity.chatAdapter.f(activity.messages.size() - 1, activity.messages.size());
                    activity.onMessageAdded(temMessage);
                }
            } else {
                Log.d("checkOption", "ScrollToLastPosition: 4 ");

                activity.stopView.setVisibility(View.VISIBLE);
                activity.sendView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.VISIBLE);
                activity.responseOptionsView.setVisibility(View.GONE);
            }

        } else {
            if (inputText.toString().isEmpty() && prompts.isEmpty()) {
                Log.d("checkOption", "ScrollToLastPosition: 5 ");

                activity.stopView.setVisibility(View.GONE);
                activity.sendView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void deleteMessage(long id, int position) {
        ChatRepository chatRepository = activity.chatRepository;
        try {
            chatRepository.database.O(new ChatDeleteTask(chatRepository, id, 4));
        } catch (Exception ignored) {

        }
        activity.messages.remove(position);
        activity.chatAdapter.g(position);
        activity.chatAdapter.e(position, activity.messages.size());
    }

    @Override
    public final void refreshPositions(ArrayList<Integer> setPrompts) {
        activity.chatRecyclerView.post(new DelayedDismissTask(this, 7, setPrompts));
    }
}
