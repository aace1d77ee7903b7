/*
 * Robolectric tests that drive ChatRoomActivity through its real views and check both the rows on
 * screen and what ChatRepository stored. Each test starts from a fresh user and seeds chats
 * directly with chat(), row() and guide(). It then builds the activity with open() from an intent
 * carrying the extras the home screen sends. Sends go through send(), which types into the input
 * and clicks the send layout. Replies that need real time are waited for with awaitReply(), which
 * polls CompletionServer's request count and App.isGenerating. Tests change static App state
 * (userData, apiSettings) to steer branches, and reset it within the test where later steps depend
 * on it.
 */
package com.rennerel.chatgpt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.rennerel.chatgpt.activity.ScreenTests.toast;
import static com.rennerel.chatgpt.activity.ScreenTests.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.chat.ui.ChatAdapter;
import chat.ui.AiGuideFragment;
import chat.ui.SuggestionsFragment;
import database.ChatRepository;
import io.realm.RealmList;
import model.ChatMessage2;
import model.PromptItem;
import prompt.ChatSuggestion;
import prompt.Question;
import server.CompletionServer;

/** Issue 12: the chat room, opened as the home screen opens it (extras from and chatId). */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    /**
     * Used both to seed chats before opening a room and to read back what the room saved.
     */
    ChatRepository repo;
    /**
     * Replaced on every open(), together with room; earlier activities are simply dropped, not
     * destroyed.
     */
    ActivityController<ChatRoomActivity> controller;
    ChatRoomActivity room;

    @Before
    public void setUp() {
        // Runs before the repository is created. The name room-tester is what the Firestore
        // document path and the report text are later checked against.
        ScreenTests.freshUser("room-tester");
        repo = new ChatRepository();
    }

    /**
     * Runs only tasks already due on the main looper; delayed tasks and real-time work are not
     * waited for, which is why awaitReply exists.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next chat id and saves an empty chat with its suggestion. Each message is then
     * appended with saveMessage's last argument false; the step that marks a saved chat answered
     * passes true instead. The returned id is what open() passes as chatId.
     */
    long chat(String title, ChatSuggestion conversation, ChatMessage2... messages) {
        PromptItem chat = new PromptItem();
        chat.id = repo.nextChatId();
        chat.title = title;
        chat.messages = new RealmList<>();
        repo.saveChat(chat, conversation);
        for (ChatMessage2 m : messages) repo.saveMessage(chat.id, m, false);
        return chat.id;
    }

    /**
     * The row is not saved yet. chatId here carries a guide question key such as q1, or an empty
     * string, not the numeric chat id.
     */
    ChatMessage2 row(String type, String message, String key) {
        ChatMessage2 m = new ChatMessage2();
        m.id = repo.nextId();
        m.type = type;
        m.message = message;
        m.chatId = key;
        m.date = new Date();
        return m;
    }

    /**
     * A two-question guide whose prompt contains q1 and q2, matching the question keys. The room
     * asks the questions in order and keeps currentQuestionKey on the one awaiting an answer.
     */
    static ChatSuggestion guide() {
        ChatSuggestion s = new ChatSuggestion();
        s.subCatName = "Plan a trip";
        s.prompt = "Plan a trip to q1 for q2 days.";
        for (String[] q : new String[][]{{"q1", "Where do you want to go?"}, {"q2", "How many days will you stay?"}}) {
            Question question = new Question();
            question.key = q[0];
            question.question = q[1];
            s.questions.add(question);
        }
        return s;
    }

    /**
     * The from extra selects how the chat is opened; newConversation, promptHistory and guide are
     * the values used here. idle() lets posted UI work such as list layout finish before the test
     * asserts.
     */
    ChatRoomActivity open(String from, long chatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("from", from).putExtra("chatId", chatId);
        controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        room = controller.get();
        idle();
        return room;
    }

    /**
     * Message types in list order: the compact form most assertions compare.
     */
    List<String> types() {
        List<String> out = new ArrayList<>();
        for (ChatMessage2 m : room.chatMessages) out.add(m.type);
        return out;
    }

    ChatMessage2 last() {
        return room.chatMessages.get(room.chatMessages.size() - 1);
    }

    void send(String text) {
        room.chatResponseText.setText(text);
        room.chatSendPromptLayout.performClick();
        idle();
    }

    /**
     * Waits at most 250 passes of 20 ms, about five seconds, until the server has seen a request
     * beyond before and generation has ended. Each pass idles the main looper so results posted
     * back to it are applied. On timeout it returns silently, and the assertions that follow
     * report the failure.
     */
    void awaitReply(int before) throws InterruptedException {
        for (int i = 0; i < 250 && !(CompletionServer.requestCount() > before && !App.isGenerating); i++) {
            Thread.sleep(20);
            idle();
            type();
        }
    }

    Intent next() {
        return shadowOf(room).getNextStartedActivity();
    }

    /**
     * Reads the RecyclerView's attached children, so an index equals the adapter position only
     * while the list starts at its first row.
     */
    View rowView(int position) {
        return room.chatRoomRecyclerView.getChildAt(position);
    }

    @Test
    public void opensNewHistoryAndGuideChats() {
        // Opening a brand-new chat adds a time row and the greeting. Both are also stored, not
        // just shown.
        long fresh = chat("new Conversation", new ChatSuggestion());
        open("newConversation", fresh);
        assertEquals(List.of("time", "defaultResponse"), types());
        assertTrue(last().message.startsWith("Hi, I’m Ai Chat."));
        assertEquals("Regenerate Response", room.restartConversationText.getText().toString());
        assertEquals(2, repo.findChat(fresh).messages.size());
        assertEquals(2, room.chatRoomRecyclerView.getChildCount());

        // A guide chat saved partway: q1 asked and answered, q2 asked. Reopening must resume on q2
        // with neither the restart bar nor the bottom sheet showing.
        long saved = chat("Plan a trip", guide(), row("defaultResponse", "Where do you want to go?", "q1"),
                row("userPrompt", null, "q1"), row("defaultResponse", "How many days will you stay?", "q2"));
        open("promptHistory", saved);
        assertEquals(3, room.chatRoomRecyclerView.getChildCount());
        assertEquals(1, room.lastResponseIndex);
        assertEquals("q2", room.currentQuestionKey);
        assertEquals(View.GONE, room.restartConversationLayout.getVisibility());
        assertEquals(View.GONE, room.bottomSheetDialog.getVisibility());
        // once answered, the saved chat opens with its restart bar
        repo.saveMessage(saved, row("apiResponse", "Your trip plan", ""), true);
        open("promptHistory", saved);
        assertEquals(View.VISIBLE, room.restartConversationLayout.getVisibility());

        // A guide opened fresh shows only its first question.
        open("guide", chat("Plan a trip", guide()));
        assertEquals(List.of("defaultResponse"), types());
        assertEquals("Where do you want to go?", last().message);
        assertEquals("q1", room.currentQuestionKey);
    }

    @Test
    public void aNewConversationOutlivesAPauseAndGoesOnlyWhenLeftUntouched() throws Exception {
        long id = chat("new Conversation", new ChatSuggestion());
        open("newConversation", id);
        // The pause and resume come before any message. The title and message count checked below
        // show the chat survived them.
        controller.pause().resume();
        int before = CompletionServer.requestCount();
        send("Suggest a name for a cat");
        awaitReply(before);
        // The first prompt becomes the title, and four rows are stored: time, greeting, prompt and
        // reply.
        assertEquals("Suggest a name for a cat", repo.findChat(id).title);
        assertEquals(4, repo.findChat(id).messages.size());
        long untouched = chat("new Conversation", new ChatSuggestion());
        open("newConversation", untouched);
        // Back followed by pause on a chat holding only its opening rows removes it from the
        // repository.
        room.onBackPressed();
        controller.pause();
        assertNull(repo.findChat(untouched));
    }

    @Test
    public void freeChatReopenedFromHistoryGoesOn() throws Exception {
        long id = chat("new Conversation", new ChatSuggestion());
        open("newConversation", id);
        send("What is the capital of France?");
        type();
        // History is reached as a user reaches it: through HomeActivity's history icon and the
        // dialog list. The room is then rebuilt from the intent the home screen started, so its
        // real extras are tested.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.historyIcon.performClick();
        idle();
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.rv_chat_history);
        history.getChildAt(0).findViewById(R.id.constraint_question).performClick();
        controller = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = controller.get();
        idle();
        int before = CompletionServer.requestCount();
        send("Tell me more");
        awaitReply(before);
        // The first exchange loaded from storage is followed by the new one, with no greeting or
        // row added again on reopen.
        assertEquals(List.of("time", "defaultResponse", "userPrompt", "apiResponse", "userPrompt", "apiResponse"), types());
        assertTrue(last().response.contains("Tell me more"));
        assertEquals(6, repo.findChat(id).messages.size());
    }

    @Test
    public void typingShowsCounterIconsAndClearEmptiesTheField() {
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        // Focus alone brings up the keyboard card.
        room.chatResponseText.requestFocus();
        assertEquals(View.VISIBLE, room.chatCardKeyboard.getVisibility());
        room.chatResponseText.setText("Hello");
        // The counter shows the character count, with the /500 limit in a separate view. Typing
        // replaces the mic with the clear icon.
        assertEquals("5", room.chatTextLimit.getText().toString());
        assertEquals("/500", room.chatTextLimitFb.getText().toString());
        assertEquals(View.GONE, room.chatGoogleMic.getVisibility());
        assertEquals(View.VISIBLE, room.chatClearEditText.getVisibility());
        // 501 characters, one over the limit of 500, turn the counter red.
        room.chatResponseText.setText(new String(new char[501]).replace('\0', 'a'));
        assertEquals(View.VISIBLE, room.chatTextLimit.getVisibility());
        assertEquals(room.getColor(R.color.red), room.chatTextLimit.getCurrentTextColor());
        // Shown by hand so the clear click can be seen to hide the selected-guide card too.
        room.selectedGuideCardConversation.setVisibility(View.VISIBLE);
        room.chatClearEditText.performClick();
        assertEquals("", room.chatResponseText.getText().toString());
        assertEquals(View.GONE, room.selectedGuideCardConversation.getVisibility());
        assertEquals(View.VISIBLE, room.chatGoogleMic.getVisibility());
        room.chatCardKeyboard.performClick();
        assertEquals(View.GONE, room.chatCardKeyboard.getVisibility());
    }

    @Test
    public void sendAnswersFromCacheOrApiAndKeepsTheBooks() throws Exception {
        long id = chat("new Conversation", new ChatSuggestion());
        open("newConversation", id);
        // Whitespace-only input adds nothing: still just the two opening rows.
        send("   ");
        assertEquals(2, room.chatMessages.size());

        // This reply is checked after type() alone, without awaitReply, unlike the later prompt
        // that waits for a new server request.
        send("What is the capital of France?");
        type();
        assertEquals(List.of("time", "defaultResponse", "userPrompt", "apiResponse"), types());
        assertEquals("The capital of France is Paris.", last().response);
        assertEquals("What is the capital of France?", repo.findChat(id).title);
        // The first counted prompt sets the user's Firestore prompts_count to 1.
        assertEquals(1L, FirebaseFirestore.getDocument("UserInfo/room-tester").get("prompts_count"));

        // The counter is read before sending so awaitReply can tell when this prompt's request has
        // arrived.
        int before = CompletionServer.requestCount();
        send("Tell me a joke");
        // The prompt row appears at index 4 at once, before any reply.
        assertEquals("userPrompt", room.chatMessages.get(4).type);
        awaitReply(before);
        assertEquals("apiResponse", last().type);
        assertTrue(last().response.contains("Tell me a joke"));
        // shown with the case they were typed and answered in
        assertEquals("Tell me a joke", ((TextView) rowView(4).findViewById(R.id.chat_prompt)).getText().toString());
        assertEquals(last().response, ((TextView) rowView(5).findViewById(R.id.chat_response)).getText().toString());
        // The request must carry a Bearer authorization header and name the completions model in
        // its body.
        assertTrue(CompletionServer.lastRequest().authorization.startsWith("Bearer "));
        assertTrue(CompletionServer.lastRequest().body.contains("\"model\":\"text-davinci-003\""));
        // Four rows from the first exchange, plus this prompt and its reply.
        assertEquals(4 + 2, repo.findChat(id).messages.size());
        assertTrue(repo.findChat(id).hasResponse);
        assertEquals(View.VISIBLE, room.restartConversationLayout.getVisibility());
        assertEquals(View.VISIBLE, room.chatSendPromptLayout.getVisibility());
        Map<String, Object> user = FirebaseFirestore.getDocument("UserInfo/room-tester");
        assertEquals(2L, user.get("prompts_count"));
        // Read through Number, so any numeric type stored for token_count passes as long as it is
        // positive.
        assertTrue(((Number) user.get("token_count")).longValue() > 0);
        assertEquals(2L, (long) App.userData.promptsCount);
    }

    @Test
    public void sendRulesOfflineLimitsAndServerError() throws Exception {
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        send(new String(new char[501]).replace('\0', 'a'));
        // Over the limit, the room starts another screen with From set to LimitExceed and shows a
        // toast.
        assertEquals("LimitExceed", next().getStringExtra("From"));
        assertEquals("Character limit exceeded. Please try again.", toast());
        // With promptsCount at 5 the send is refused with a ChatExceed screen. The count is reset
        // to 0 so the later sends go through.
        App.userData.promptsCount = 5L;
        send("Hi");
        assertEquals("ChatExceed", next().getStringExtra("From"));
        App.userData.promptsCount = 0L;
        // With an empty API key the request ends in a serverError row, and the generating flag is
        // cleared so input is not left locked.
        App.apiSettings.apiKey = "";
        int before = CompletionServer.requestCount();
        send("Hi");
        awaitReply(before);
        assertEquals("serverError", last().type);
        assertFalse(App.isGenerating);
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the send stops with a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        send("Hi");
        assertEquals("No Internet Connection. Please try again.", toast());
    }

    @Test
    public void chatModelBranchShowsTheChatCompletionsAnswer() throws Exception {
        // A chat model name sends to the chat completions path, with the prompt as message content
        // instead of a plain completion request.
        App.apiSettings.modelName = "gpt-3.5-turbo";
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        int before = CompletionServer.requestCount();
        send("Say hello");
        awaitReply(before);
        assertEquals("/v1/chat/completions", CompletionServer.lastRequest().path);
        assertTrue(CompletionServer.lastRequest().body.contains("\"content\":\"Say hello\""));
        assertEquals("apiResponse", last().type);
        assertTrue(last().response.contains("Say hello"));
    }

    @Test
    public void guidedAnswersAskTheNextQuestionThenFillThePrompt() throws Exception {
        // Uses the app's own Travel category, whose first subcategory's prompt is the one filled
        // below, instead of the local guide().
        ChatSuggestion trip = App.categoryList.stream().filter(c -> "Travel".equals(c.catName)).findFirst().get().subCategories.get(0);
        long id = chat("Plan a trip", trip);
        open("guide", id);
        send("Lisbon");
        // The answer to the first question brings the second one at once.
        assertEquals("How many days will you stay?", last().message);
        // The limit applies to guided answers too. The refused answer 3 is not recorded, so 4 days
        // is still taken as the second answer.
        App.userData.promptsCount = 5L;
        send("3");
        assertEquals("ChatExceed", next().getStringExtra("From"));
        App.userData.promptsCount = 0L;
        int before = CompletionServer.requestCount();
        send("4 days");
        awaitReply(before);
        // Once the last question is answered, the prompt is filled with both answers and sent.
        assertTrue(CompletionServer.lastRequest().body.contains("Plan a trip to Lisbon lasting 4 days."));
        assertEquals("apiResponse", last().type);
        assertTrue(room.currentChat.hasResponse);
        // After the guide has its reply, further input is refused with a toast and the restart bar
        // shows.
        send("more");
        assertEquals("Restart Conversation", toast());
        assertEquals(View.VISIBLE, room.restartConversationLayout.getVisibility());
    }

    @Test
    public void regenerateAsksAgainAndRestartStartsTheGuideOver() throws Exception {
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        int before = CompletionServer.requestCount();
        send("Tell me a joke");
        awaitReply(before);
        before = CompletionServer.requestCount();
        // In a free chat the bar regenerates: the prompt is sent again, and a regenerate row is
        // added whose imagePath holds the original prompt.
        room.restartConversationLayout.performClick();
        awaitReply(before);
        assertEquals("regenerate", last().type);
        assertEquals("Tell me a joke", last().imagePath);

        open("guide", chat("Plan a trip", guide()));
        send("Lisbon");
        // In a guide chat the same bar restarts, clearing every row back to the first question.
        room.restartConversationLayout.performClick();
        assertEquals(List.of("defaultResponse"), types());
        assertEquals("Where do you want to go?", last().message);
    }

    @Test
    public void voiceInputReadAloudAndSpokenAnswers() throws Exception {
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        // The mic starts a speech recognizer for a result, in en_US. receiveResult hands back a
        // recognition result, which lands in the input.
        room.chatGoogleMic.performClick();
        Intent speech = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals("en_US", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("spoken words")));
        shadowOf(room).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals("spoken words", room.chatResponseText.getText().toString());

        // The volume button toggles IsSpeakable between Yes and No. While it is Yes, a reply is
        // spoken through ChatAdapter's shared TextToSpeech.
        room.chatRoomVolume.performClick();
        assertEquals("Read Out Loud Enabled", toast());
        assertEquals("Yes", room.preferences.readString("IsSpeakable"));
        send("What is the capital of France?");
        assertEquals("The capital of France is Paris.", shadowOf(ChatAdapter.tts).getLastSpokenText());
        room.chatRoomVolume.performClick();
        assertEquals("Read Out Loud Disabled", toast());
        assertEquals("No", room.preferences.readString("IsSpeakable"));
    }

    /**
     * Robolectric keeps the latest popup shown anywhere in the application, so menu() and
     * longPress() rely on theirs being the most recent.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens the overflow menu from the settings icon and taps the item with the given view id.
     */
    void menu(int id) {
        room.chatRoomSetting.performClick();
        popup().getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void overflowMenuSearchesRenamesAsksAgainAndDeletes() {
        long id = chat("new Conversation", new ChatSuggestion());
        open("newConversation", id);
        send("What is the capital of France?");
        type();
        menu(R.id.search_menu);
        assertEquals(View.VISIBLE, room.searchTopConversationLayout.getVisibility());
        room.searchConversation.setText("capital");
        idle();
        // capital appears in both the prompt and the reply, hence two matches. Row 3, the reply,
        // is among the matched positions.
        assertEquals("1 / 2", room.positionOfSearch.getText().toString());
        assertTrue(room.chatAdapter.positionList.contains(3));
        // Down and up move the current match, shown as current / total.
        room.searchDownwardImage.performClick();
        assertEquals("2 / 2", room.positionOfSearch.getText().toString());
        room.searchUpwardImage.performClick();
        assertEquals("1 / 2", room.positionOfSearch.getText().toString());
        // rows bound again, as when scrolled back, count once
        room.chatAdapter.notifyDataSetChanged();
        idle();
        assertEquals("1 / 2", room.positionOfSearch.getText().toString());
        room.clearSearchInRoom.performClick();
        assertEquals("", room.searchConversation.getText().toString());
        // With search open, back is taken by the search bar and the room does not finish.
        room.onBackPressed();
        idle();
        assertFalse(room.isFinishing());

        menu(R.id.rename_chat_menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.conversation_name_text);
        // an empty or unchanged name is ignored: the dialog stays open
        for (String ignored : new String[]{"", repo.findChat(id).title}) {
            name.setText(ignored);
            dialog.findViewById(R.id.change_rename).performClick();
            assertTrue(dialog.isShowing());
        }
        assertEquals("What is the capital of France?", repo.findChat(id).title);
        name.setText("Capitals");
        dialog.findViewById(R.id.change_rename).performClick();
        assertEquals("Conversation renamed", toast());
        assertEquals("Capitals", repo.findChat(id).title);

        // Restart from the menu, once confirmed, leaves only the opening time and greeting rows.
        menu(R.id.restart_conversation_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.restart_Conversation).performClick();
        assertEquals(List.of("time", "defaultResponse"), types());

        // Delete, once confirmed, removes the chat from the repository and finishes the room.
        menu(R.id.delete_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_chat_or_conversation).performClick();
        assertEquals("Conversation deleted", toast());
        assertNull(repo.findChat(id));
        assertTrue(room.isFinishing());

        // a matching row shows its markup characters and line breaks as written
        open("promptHistory", chat("Tags", new ChatSuggestion(), row("defaultResponse", "Use <b> & keep\nlines", "")));
        menu(R.id.search_menu);
        room.searchConversation.setText("keep");
        idle();
        // The stored text starts with Use, but the row is expected to show it starting with a
        // lowercase u.
        assertEquals("use <b> & keep\nlines", ((TextView) rowView(0).findViewById(R.id.chat_response)).getText().toString());
    }

    @Test
    public void suggestionAndGuidePicksFillTheInputAndTabsSwitch() {
        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        // The Suggestions tab is selected on open.
        assertEquals(room.suggestionsFragment, room.chatFragment);
        // The nested list is fetched first; idle() then lays out its rows before one is clicked.
        RecyclerView questions = SuggestionsFragment.suggestionList.getChildAt(0).findViewById(R.id.suggestion_question);
        idle();
        questions.getChildAt(0).findViewById(R.id.constraint_question).performClick();
        // A suggestion click copies its question text into the input.
        assertEquals(App.suggestionList.get(0).questions.get(0), room.chatResponseText.getText().toString());
        room.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(room.guideFragment, room.chatFragment);
        // Picking a guide card fills the input with its value and shows its name on the
        // selected-guide card; the first entry is expected to be Chef.
        AiGuideFragment.aiGuideList.getChildAt(0).findViewById(R.id.card_ai_guide).performClick();
        assertEquals(App.actAsList.get(0).value, room.chatResponseText.getText().toString());
        assertEquals(View.VISIBLE, room.selectedGuideCardConversation.getVisibility());
        assertEquals("Chef", room.selectedGuideTextConversation.getText().toString());
        room.clearGuideImage.performClick();
        assertEquals(View.GONE, room.selectedGuideCardConversation.getVisibility());
    }

    /** Long-presses a row's view and taps an item of its menu. */
    void longPress(int position, int target, int item) {
        rowView(position).findViewById(target).performLongClick();
        popup().getContentView().findViewById(item).performClick();
        idle();
    }

    /**
     * Shares go through a chooser, so the intent under test is the one wrapped in its
     * EXTRA_INTENT.
     */
    Intent chooserTarget() {
        return shadowOf(room).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    @Config(shadows = DeviceShadows.ShadowPdfDocument.class)
    public void longPressCopiesSpeaksSharesVotesResendsAndDeletesRows() throws IOException {
        long id = chat("new Conversation", new ChatSuggestion());
        open("newConversation", id);
        send("What is the capital of France?");
        type();
        // Row 3 is the reply; its long-press menu acts on the reply text.
        longPress(3, R.id.constraint_response, R.id.response_copy_menu);
        assertEquals("Copied", toast());
        ClipboardManager clip = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The capital of France is Paris.", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Speaking needs IsSpeakable set to Yes, so the preference is written before speech is
        // asked for.
        room.preferences.writeString("IsSpeakable", "Yes");
        longPress(3, R.id.constraint_response, R.id.response_speck_menu);
        assertEquals("The capital of France is Paris.", shadowOf(ChatAdapter.tts).getLastSpokenText());

        longPress(3, R.id.constraint_response, R.id.response_share_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_text_share).performClick();
        assertTrue(chooserTarget().getStringExtra(Intent.EXTRA_TEXT).contains("The capital of France is Paris."));
        // The PDF and image shares hand out a file through the app's content provider authority.
        // Reading the stream back shows the file is not empty.
        for (int card : new int[]{R.id.card_pdf_share, R.id.card_image_share}) {
            longPress(3, R.id.constraint_response, R.id.response_share_menu);
            ShadowDialog.getLatestDialog().findViewById(card).performClick();
            Intent shared = chooserTarget();
            assertEquals(card == R.id.card_pdf_share ? "application/pdf" : "image/*", shared.getType());
            Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
            assertEquals("com.rennerel.chatgpt.provider", uri.getAuthority());
            try (InputStream in = room.getContentResolver().openInputStream(uri)) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }

        // Thumb up stores Like on the saved reply and hides the thumb-down icon.
        rowView(3).findViewById(R.id.thumb_up).performClick();
        assertEquals("Like", repo.findChat(id).messages.get(3).feedback);
        assertEquals(View.GONE, rowView(3).findViewById(R.id.thumb_down).getVisibility());

        // Report builds a mail intent for a fixed mail app package, with the user id in its text.
        longPress(3, R.id.constraint_response, R.id.response_report_menu);
        Intent mail = chooserTarget();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UserID: room-tester"));

        // Resending the prompt row adds a new prompt and reply at the end.
        longPress(2, R.id.prompt_constraint, R.id.prompt_resend_menu);
        type();
        assertEquals(List.of("time", "defaultResponse", "userPrompt", "apiResponse", "userPrompt", "apiResponse"), types());

        // Deleting the original prompt, once confirmed, removes that row from both the list and
        // storage, leaving five.
        longPress(2, R.id.prompt_constraint, R.id.prompt_delete_menu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("time", "defaultResponse", "apiResponse", "userPrompt", "apiResponse"), types());
        assertEquals(5, repo.findChat(id).messages.size());

        // deleting the only row of a guided chat asks its first question again
        open("guide", chat("Plan a trip", guide(), row("defaultResponse", "How many days will you stay?", "q2")));
        longPress(0, R.id.constraint_response, R.id.response_delete_menu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("defaultResponse"), types());
        assertEquals("Where do you want to go?", last().message);

        // A blocked row offers a contact card that opens a send chooser.
        open("promptHistory", chat("Blocked", new ChatSuggestion(), row("blocked", "Your account has been blocked.", "")));
        rowView(0).findViewById(R.id.contact_us_card).performClick();
        assertEquals(Intent.ACTION_SEND, chooserTarget().getAction());
    }

    @Test
    @Config(shadows = DeviceShadows.SpeakingTts.class)
    public void resumeRefreshesPremiumAsksForReviewAndLeavingStopsOrDeletes() {
        room = open("promptHistory", chat("Plan a trip", guide(), row("defaultResponse", "Where do you want to go?", "q1")));
        // Opening a history chat stores isPremium as false and sets secondTimeCome to 2.
        assertEquals("false", room.preferences.readString("isPremium"));
        assertEquals(2, room.preferences.readInt("secondTimeCome"));
        // A test purchase is registered with BillingStore; the resume below re-reads purchases and
        // sets isPremium to true.
        BillingStore.testPurchase("com.rennerel.chatbot.499");
        controller.pause().resume();
        idle();
        assertEquals("true", room.preferences.readString("isPremium"));
        // the settings allow the review; without the Play Store it fails on the code's failure path
        assertEquals(3, room.preferences.readInt("secondTimeCome"));
        assertTrue(ShadowLog.getLogsForTag("plogd").stream().anyMatch(l -> l.msg.equals("task.isNotSuccessful: ")));
        // Back and the back image each log Home_Nav_Chat_back once, hence a count of 2.
        room.onBackPressed();
        room.backImage.performClick();
        assertEquals(2, Collections.frequency(FirebaseAnalytics.getLoggedEvents(), "Home_Nav_Chat_back"));
        assertTrue(room.isFinishing());

        long fresh = chat("new Conversation", new ChatSuggestion());
        open("newConversation", fresh);
        // With premium on, 1000 characters are within a limit of 2000: the limit view reads /2000
        // and the counter stays out of red.
        room.chatResponseText.setText(new String(new char[1000]).replace('\0', 'a'));
        assertEquals("/2000", room.chatTextLimitFb.getText().toString());
        assertTrue(room.getColor(R.color.red) != room.chatTextLimit.getCurrentTextColor());

        open("newConversation", chat("new Conversation", new ChatSuggestion()));
        room.preferences.writeString("IsSpeakable", "Yes");
        send("What is the capital of France?");
        // Generation is caught midway. After 300 ms of looper time the flag is still set, send is
        // hidden and speech is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(App.isGenerating);
        assertEquals(View.GONE, room.chatSendPromptLayout.getVisibility());
        assertFalse(shadowOf(ChatAdapter.tts).isStopped());
        // Pausing mid-generation clears the flag, brings back the send layout and stops speech.
        controller.pause();
        assertFalse(App.isGenerating);
        assertEquals(View.VISIBLE, room.chatSendPromptLayout.getVisibility());
        assertTrue(shadowOf(ChatAdapter.tts).isStopped());
    }
}
