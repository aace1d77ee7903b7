/*
 * Drives the home chat through HomeActivity under Robolectric. Each test starts a fresh user,
 * opens the screen and acts only through its views. It then checks the message list, bound rows,
 * Realm rows, Firestore documents, started intents and toasts. Server replies arrive from another
 * thread and are handled on the main looper, so any send that reaches the server must be followed
 * by awaitReply rather than a plain idle. Tests write App's shared static fields (prompt count,
 * model, key, limits) directly to reach the paywall, limit and model branches. Every helper reads
 * home, so open must run first.
 */
package com.rennerel.chatgpt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.rennerel.chatgpt.activity.ScreenTests.toast;
import static com.rennerel.chatgpt.activity.ScreenTests.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingStore;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.chat.ui.HomeChatAdapter;
import io.realm.Realm;
import io.realm.RealmList;
import model.ChatMessage;
import model.ChatMessage2;
import model.PromptItem;
import server.CompletionServer;

/** Issue 10: the home chat, driven through HomeActivity with the stand-ins (store, Firestore, billing, completions server). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.SpeakingTts.class, DeviceShadows.ShadowPdfDocument.class})
public class HomeActivityTest {
    // Set by open, and used to pause, resume or destroy the activity through its real lifecycle
    // calls.
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() {
        // Every test starts from a fresh user whose id is home-tester; the UserInfo and Feedback
        // lookups below use that id.
        ScreenTests.freshUser("home-tester");
        // An empty token document must exist before a send, so that the answer can add the day's
        // entry to its date map.
        FirebaseFirestore.putDocument("Prompt/Tokens", new HashMap<>());
    }

    static void idle() {
        // Runs only the main-looper tasks that are already due; delayed tasks stay queued until
        // the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        // Moves the looper clock forward by ms and runs whatever falls due, for delayed work such
        // as a closing search bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    HomeActivity open() {
        // setup runs create, start, resume and makes the window visible, so the views are bound
        // before idle flushes posted work.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
        return home;
    }

    /** Waits for the stand-in server's reply, which arrives on the main looper. */
    void awaitReply(int before) throws InterruptedException {
        // This polls at most 250 times, 20 ms apart, which is about 5 s. It stops once the request
        // count is above before, no wait row remains and generation has ended. On timeout it
        // returns quietly, and the test's own assertions then fail.
        for (int i = 0; i < 250 && !(CompletionServer.requestCount() > before && lastOf("wait") < 0 && !App.isGenerating); i++) {
            Thread.sleep(20);
            idle();
            type();
        }
    }

    ChatMessage last() {
        // Throws on an empty list; after open the time and greeting rows are always there.
        return home.chatMessages.get(home.chatMessages.size() - 1);
    }

    /** The last row of a type (the first answer is followed by the rating row the settings ask for). */
    int lastOf(String type) {
        // Scans from the end, so the newest row of the type wins; the -1 result is what lets
        // awaitReply see that no wait row is left.
        for (int i = home.chatMessages.size() - 1; i >= 0; i--) {
            if (type.equals(home.chatMessages.get(i).getType())) return i;
        }
        return -1;
    }

    void send(String text) {
        // The text goes through the real send bar click, so the blank, quota, length and network
        // checks all run as they would for a user.
        home.promptEdit.setText(text);
        home.sendPromptLayout.performClick();
        idle();
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    String shown(int pos, int textId) {
        // pos is a RecyclerView child index, which equals the message index only while no earlier
        // row has scrolled off the screen.
        return ((TextView) home.chatRecyclerView.getChildAt(pos).findViewById(textId)).getText().toString();
    }

    /** Long-presses the bubble of row pos and taps an item of its menu. */
    void menu(int pos, int bubble, int item) {
        home.chatRecyclerView.getChildAt(pos).findViewById(bubble).performLongClick();
        // The popup is looked up as the latest one the application shadow tracked, so the long
        // press must have shown it first.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    String clip() {
        // Reads the first item of the primary clip and throws if nothing has been copied.
        return ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The intent inside the last chooser. */
    Intent chosen() {
        // Share and mail actions start a chooser, so the target is its EXTRA_INTENT; each call
        // uses up one started intent.
        return next().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // Sending this exact text is answered from App.promptModelArrayList, as the cached test shows,
    // so no request goes out.
    static final String CACHED = "What is the capital of France?";

    @Test
    public void openShowsThemeTabsAndGreeting() {
        // The theme is written to mypref before open so that onCreate reads Dark; night mode 2 is
        // AppCompatDelegate.MODE_NIGHT_YES.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("ThemeChan", "Dark").commit();
        open();
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        assertEquals(3, home.tabLayout.getTabCount());
        // A new user's chat holds the date row and then the greeting.
        assertEquals(2, home.chatMessages.size());
        assertEquals("time", home.chatMessages.get(0).getType());
        assertTrue(home.chatMessages.get(1).getResponse().startsWith("Hi, I’m Ai Chat."));
        assertEquals(2, home.chatRecyclerView.getChildCount());
        // the greeting is stored: a second start reads the same two rows
        controller.pause().stop().destroy();
        open();
        assertEquals(2, home.chatMessages.size());
    }

    @Test
    public void typingShowsCountLimitAndWarning() {
        open();
        home.promptEdit.setText("Hello");
        // The counter shows the plain length, so "Hello" gives 5, and a free user's limit is 500.
        assertEquals("5", home.charCountText.getText().toString());
        assertEquals("/500", home.charLimitText.getText().toString());
        assertEquals(View.GONE, home.micIcon.getVisibility());
        assertEquals(View.VISIBLE, home.clearEditIcon.getVisibility());
        // 501 characters is one past the free limit, which turns the counter red and tints the
        // send bar.
        home.promptEdit.setText(new String(new char[501]).replace('\0', 'a'));
        int red = home.getResources().getColor(R.color.red, null);
        assertEquals(red, home.charCountText.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.edit_constraint_color, null),
                ((ColorDrawable) home.sendPromptLayout.getBackground()).getColor());
        // Empty text swaps the clear icon back to the microphone.
        home.promptEdit.setText("");
        assertEquals(View.VISIBLE, home.micIcon.getVisibility());
    }

    @Test
    public void sendAsksTheServerTypesTheAnswerAndRecordsIt() throws Exception {
        open();
        type();
        // Read before sending, so awaitReply and the lastRequest checks refer to this send only.
        int before = CompletionServer.requestCount();
        send("Tell me a joke");
        // Index 2 because rows 0 and 1 are the date and the greeting.
        assertEquals("prompt", home.chatMessages.get(2).getType());
        // The flag is already set when the click returns, before any reply is handled.
        assertTrue(App.isGenerating);
        awaitReply(before);
        CompletionServer.Request request = CompletionServer.lastRequest();
        assertEquals("/v1/completions", request.path);
        assertTrue(request.authorization.startsWith("Bearer "));
        // The body is JSON text, so a substring check pins the prompt field and its value.
        assertTrue(request.body.contains("\"prompt\":\"Tell me a joke\""));
        assertTrue(home.chatMessages.get(lastOf("response")).getResponse().startsWith("You asked: Tell me a joke"));
        // shown with the case they were typed and answered in
        assertEquals("Tell me a joke", shown(2, R.id.chat_prompt));
        assertEquals(home.chatMessages.get(lastOf("response")).getResponse(), shown(lastOf("response"), R.id.chat_response));
        assertEquals("rating", last().getType());
        assertTrue(!App.isGenerating);
        assertEquals(View.VISIBLE, home.regenerateButton.getVisibility());
        Map<String, Object> user = FirebaseFirestore.getDocument("UserInfo/home-tester");
        assertEquals(1L, user.get("prompts_count"));
        // Token usage is keyed by the current day, formatted in this pattern in the default
        // locale.
        String day = new SimpleDateFormat("MMMM dd, yyyy").format(new Date());
        assertNotNull(((Map) FirebaseFirestore.getDocument("Prompt/Tokens").get("date")).get(day));
        // the seed holds one new prompt; the answer adds the second
        assertEquals(2, ((Map) FirebaseFirestore.getDocument("Prompt/newPrompts").get("NewData")).size());
        assertEquals(1L, (long) App.userData.promptsCount);
        // once the unnumbered document is full, prompts go to the next one
        App.lastDocumentSize = 2000;
        before = CompletionServer.requestCount();
        send("Tell me another joke");
        awaitReply(before);
        assertEquals(1, ((Map) FirebaseFirestore.getDocument("Prompt/newPrompts1").get("NewData")).size());
        // the chat model is sent the prompt as the user's message, and its answer is shown
        App.apiSettings.modelName = "gpt-3.5-turbo";
        before = CompletionServer.requestCount();
        send("Say hello");
        awaitReply(before);
        assertEquals("/v1/chat/completions", CompletionServer.lastRequest().path);
        assertTrue(CompletionServer.lastRequest().body.contains("\"content\":\"Say hello\""));
        assertTrue(home.chatMessages.get(lastOf("response")).getResponse().contains("Say hello"));
    }

    @Test
    public void cachedAnswerIsReusedWithoutTheServer() {
        open();
        int before = CompletionServer.requestCount();
        // This is the CACHED text, so it is answered locally.
        send("What is the capital of France?");
        type();
        assertEquals(App.promptModelArrayList.get(0).response, home.chatMessages.get(lastOf("response")).getResponse());
        assertEquals("prompt", home.chatMessages.get(lastOf("response") - 1).getType());
        // An unchanged count shows that no request reached the server.
        assertEquals(before, CompletionServer.requestCount());
    }

    @Test
    public void sendRulesBlankOfflineQuotaAndLimit() {
        open();
        // Blank text adds nothing, so only the two opening rows remain.
        send("   ");
        assertEquals(2, home.chatMessages.size());
        // With a count of 5, a free user goes to PremiumActivity with From set to ChatExceed
        // before anything is sent.
        App.userData.promptsCount = 5L;
        send("Hi");
        Intent paywall = next();
        assertEquals(PremiumActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("ChatExceed", paywall.getStringExtra("From"));
        // The count is reset so that the next send reaches the length check instead of the quota
        // check.
        App.userData.promptsCount = 0L;
        send(new String(new char[501]).replace('\0', 'a'));
        assertEquals("LimitExceed", next().getStringExtra("From"));
        assertEquals("Character limit exceeded. Please try again.", toast());
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the send stops at the connectivity check with a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        send("Hi");
        assertEquals("No Internet Connection. Please try again.", toast());
        // None of the refused sends added a row.
        assertEquals(2, home.chatMessages.size());
    }

    @Test
    public void failedRequestShowsTheServerErrorRow() throws Exception {
        open();
        // An empty key makes the request fail, so the reply path ends in a server error row
        // instead of an answer.
        App.apiSettings.apiKey = "";
        int before = CompletionServer.requestCount();
        send("Hello");
        awaitReply(before);
        assertEquals("server", last().getType());
        assertTrue(!App.isGenerating);
        // An extra idle lets the error row bind before its text is read.
        idle();
        TextView error = home.chatRecyclerView.getChildAt(home.chatMessages.size() - 1).findViewById(R.id.chat_server_error);
        assertTrue(error.getText().toString().startsWith("We're experiencing exceptionally high demand."));
    }

    @Test
    public void regenerateFollowsTheFreeQuota() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("First question");
        awaitReply(before);
        before = CompletionServer.requestCount();
        // Regenerate sends the last prompt again, as the body check shows, and appends a
        // regenerateResponse row.
        home.regenerateButton.performClick();
        awaitReply(before);
        assertEquals("regenerateResponse", last().getType());
        assertTrue(CompletionServer.lastRequest().body.contains("First question"));
        // Past the free quota, the regenerate button sends the user to the paywall instead.
        App.userData.promptsCount = 5L;
        home.regenerateButton.performClick();
        assertEquals("ChatExceed", next().getStringExtra("From"));
        // back from the paywall the bar takes taps again
        assertTrue(home.regenerateButton.isClickable());
    }

    @Test
    public void premiumUserSendsPastTheFreePromptsWithThePremiumLimit() throws Exception {
        // The purchase is recorded before open, so the screen starts as premium: the limit is 2000
        // and 600 characters stay uncolored.
        BillingStore.testPurchase("com.rennerel.chatbot.499");
        open();
        home.promptEdit.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals("/2000", home.charLimitText.getText().toString());
        assertTrue(home.getColor(R.color.red) != home.charCountText.getCurrentTextColor());
        // A free user with 9 prompts would be sent to the paywall; a premium user is not, so no
        // activity starts.
        App.userData.promptsCount = 9L;
        int before = CompletionServer.requestCount();
        send("Premium question");
        awaitReply(before);
        assertEquals(null, next());
        assertTrue(home.chatMessages.get(lastOf("response")).getResponse().contains("Premium question"));
    }

    @Test
    public void volumeTogglesReadAloudAndPauseStopsTypingAndSpeech() {
        open();
        // The first tap turns read-aloud on, stores Yes, and shows a toast; a second tap turns it
        // off.
        home.volumeIcon.performClick();
        assertEquals("Yes", home.prefs.readString("IsSpeakable"));
        assertEquals("Read Out Loud Enabled", toast());
        send(CACHED);
        // 600 ms lets the cached answer start typing and speaking without finishing it, so
        // generation is still running below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String answer = home.chatMessages.get(lastOf("response")).getResponse();
        ShadowTextToSpeech tts = shadowOf(HomeChatAdapter.tts);
        // The first reading gets the trimmed answer; the menu reading below gets it untrimmed.
        assertEquals(answer.trim(), tts.getLastSpokenText());
        // read again from the answer's menu while it is still being typed
        tts.clearLastSpokenText();
        menu(lastOf("response"), R.id.constraint_response, R.id.response_speck_menu);
        assertEquals(answer, tts.getLastSpokenText());
        assertTrue(App.isGenerating && !tts.isStopped());
        // Pausing stops the speech and the typing, ends generation and shows the whole answer.
        controller.pause();
        idle();
        assertTrue(tts.isStopped());
        assertTrue(!App.isGenerating);
        // shown whole at once
        assertEquals(answer, shown(lastOf("response"), R.id.chat_response));
        controller.resume();
        home.volumeIcon.performClick();
        assertEquals("No", home.prefs.readString("IsSpeakable"));
    }

    @Test
    public void micSendsSpeechIntentAndTakesTheText() {
        open();
        // With checkActivities(true), starting an intent nothing resolves fails, which the screen
        // reports as an unsupported microphone; false lets the start through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.micIcon.performClick();
        assertEquals("Microphone not supported by device", toast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        home.micIcon.performClick();
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        Intent data = new Intent();
        ArrayList<String> texts = new ArrayList<>();
        texts.add("spoken words");
        data.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, texts);
        // -1 is Activity.RESULT_OK, and the first recognized text fills the prompt field.
        shadowOf(home).receiveResult(speech, -1, data);
        assertEquals("spoken words", home.promptEdit.getText().toString());
    }

    @Test
    public void historyDialogCreatesAndOpensAConversation() {
        open();
        type();
        home.historyIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A fresh user has no saved chats, so the empty view is shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_empty_conversation).getVisibility());
        // Creating a chat saves it and opens ChatRoomActivity with that chat's id.
        dialog.findViewById(R.id.create_new_conversation).performClick();
        Intent room = next();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("newConversation", room.getStringExtra("from"));
        assertEquals(1, home.chatRepository.getChats().size());
        assertEquals(room.getLongExtra("chatId", -1), home.chatRepository.getChats().get(0).getId());
        home.historyIcon.performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_chat_history);
        // A history row with nothing added to it still opens as newConversation.
        list.getChildAt(0).findViewById(R.id.constraint_question).performClick();
        room = next();
        assertEquals("newConversation", room.getStringExtra("from"));
        long id = home.chatRepository.getChats().get(0).getId();
        assertEquals(id, room.getLongExtra("chatId", -1));
        // Opening a chat from the list dismisses the history dialog.
        assertTrue(!dialog.isShowing());
        // an untouched new conversation (its two opening messages) is reused
        home.chatRepository.saveMessage(id, new ChatMessage2(), false);
        home.chatRepository.saveMessage(id, new ChatMessage2(), false);
        home.historyIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.create_new_conversation).performClick();
        // The clock is advanced, not just idled, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(id, next().getLongExtra("chatId", -1));
        // Reusing the untouched chat did not save a second one.
        assertEquals(1, home.chatRepository.getChats().size());
        // close and outside tap dismiss, and the dimming goes
        for (int button : new int[]{R.id.chat_back_image, R.id.outside_constraint}) {
            home.historyIcon.performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            idle();
            assertTrue(!dialog.isShowing());
            assertEquals(View.GONE, home.menuOverlay.getVisibility());
        }
        // a titled guided chat opens as saved history
        PromptItem titled = new PromptItem();
        // The new chat takes the second history row, after the untouched conversation.
        titled.id = home.chatRepository.nextChatId();
        titled.title = "Paris trip";
        titled.messages = new RealmList<>();
        // It is saved with ChatRoomActivityTest.guide's messages and a title, so it opens as
        // promptHistory rather than newConversation.
        home.chatRepository.saveChat(titled, ChatRoomActivityTest.guide());
        home.historyIcon.performClick();
        idle();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_chat_history);
        list.getChildAt(1).findViewById(R.id.constraint_question).performClick();
        room = next();
        assertEquals("promptHistory", room.getStringExtra("from"));
        assertEquals(titled.id, room.getLongExtra("chatId", -1));
    }

    @Test
    public void menuClearsTheChatAndOpensSettings() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("Something");
        awaitReply(before);
        home.moreIcon.performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        // The clear item opens a confirmation dialog, and only its delete button clears the chat.
        popup.getContentView().findViewById(R.id.clear_chat_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_chat_or_conversation).performClick();
        assertEquals("Chat cleared", toast());
        // Clearing leaves the same date and greeting rows as a new chat.
        assertEquals(2, home.chatMessages.size());
        assertEquals("time", home.chatMessages.get(0).getType());
        home.moreIcon.performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setting_menu).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void searchCountsAndStepsThroughMatches() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        // The reply echoes the prompt, so alpha is matched once in the prompt and once in the
        // answer, which gives the "1 / 2" below.
        send("alpha one\ntwo");
        awaitReply(before);
        home.moreIcon.performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_menu).performClick();
        idle();
        assertEquals(View.VISIBLE, home.homeSearchLayout.getVisibility());
        home.homeSearchEdit.setText("alpha");
        idle();
        assertEquals("1 / 2", home.searchPositionText.getText().toString());
        assertEquals("alpha one\ntwo", shown(lastOf("prompt"), R.id.chat_prompt));
        // rows bound again, as when scrolled back, count once
        home.chatAdapter.notifyDataSetChanged();
        idle();
        assertEquals("1 / 2", home.searchPositionText.getText().toString());
        // The next arrow steps forward through the matches and the up icon steps back.
        home.nextArrow.performClick();
        assertEquals("2 / 2", home.searchPositionText.getText().toString());
        home.searchUpIcon.performClick();
        assertEquals("1 / 2", home.searchPositionText.getText().toString());
        // the clear icon empties the query, a second tap closes the search
        home.clearSearchIcon.performClick();
        assertEquals("", home.homeSearchEdit.getText().toString());
        home.clearSearchIcon.performClick();
        // 500 ms lets the delayed closing of the search bar run before the layouts are checked.
        idle(500);
        assertEquals(View.GONE, home.homeSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, home.homeDefaultLayout.getVisibility());
        // Back closes it too, query and all
        home.moreIcon.performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_menu).performClick();
        home.homeSearchEdit.setText("alpha");
        idle(500);
        home.onBackPressed();
        idle(500);
        assertEquals(View.GONE, home.homeSearchLayout.getVisibility());
        assertEquals("", home.homeSearchEdit.getText().toString());
    }

    @Test
    public void rowsVoteAndRate() throws Exception {
        open();
        // Read-aloud is on, so the answer is spoken when it arrives.
        home.volumeIcon.performClick();
        int before = CompletionServer.requestCount();
        send("Rate me");
        awaitReply(before);
        idle();
        // the rating row binding after the answer leaves the answer being read aloud
        assertTrue(!shadowOf(HomeChatAdapter.tts).isStopped());
        int pos = lastOf("response");
        // Thumbs up writes Like both to the message in memory and to the Realm row with the same
        // id.
        home.chatRecyclerView.getChildAt(pos).findViewById(R.id.thumb_up).performClick();
        assertEquals("Like", home.chatMessages.get(pos).getFeedback());
        assertEquals("Like", Realm.getDefaultInstance().where(ChatMessage.class).equalTo("id", home.chatMessages.get(pos).getId()).findFirst().getFeedback());
        // the first answer brings the rating row (settings "Rating"[1])
        assertEquals("rating", last().getType());
        View row = home.chatRecyclerView.getChildAt(home.chatMessages.size() - 1);
        // Submitting without stars only shows a toast.
        row.findViewById(R.id.rating_submit).performClick();
        assertEquals("Please Select stars first.", toast());
        // Five stars send the user out through an ACTION_VIEW intent and store Yes in
        // RatingNotCome.
        row.findViewById(R.id.rate_five).performClick();
        row.findViewById(R.id.rating_submit).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertEquals("Yes", home.prefs.readString("RatingNotCome"));
    }

    @Test
    public void promptRowMenuCopiesResendsAndDeletes() {
        open();
        send(CACHED);
        type();
        // p stays the index of the original prompt, since resends are appended after it.
        int p = lastOf("prompt");
        long id = home.chatMessages.get(p).getId();
        menu(p, R.id.prompt_constraint, R.id.prompt_copy_menu);
        assertEquals("Copied", toast());
        assertEquals(CACHED, clip());
        // Resend appends a new prompt row with the same text.
        menu(p, R.id.prompt_constraint, R.id.prompt_resend_menu);
        type();
        assertTrue(lastOf("prompt") > p);
        assertEquals(CACHED, home.chatMessages.get(lastOf("prompt")).getPrompt());
        menu(p, R.id.prompt_constraint, R.id.prompt_delete_menu);
        // After the delete is confirmed, a different message sits at index p and the Realm row is
        // gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.chatMessages.get(p).getId() != id);
        assertEquals(null, Realm.getDefaultInstance().where(ChatMessage.class).equalTo("id", id).findFirst());
    }

    @Test
    public void answerRowMenuSharesCopiesReportsAndDeletes() {
        open();
        send(CACHED);
        type();
        idle();
        int r = lastOf("response");
        String answer = home.chatMessages.get(r).getResponse();
        menu(r, R.id.constraint_response, R.id.response_share_menu);
        // The share dialog offers text, PDF and image cards; text is tried first.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_text_share).performClick();
        Intent text = chosen();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // The text share is "Q:" plus the question, a newline, then "A:" plus the answer, possibly
        // followed by more text.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("Q:" + CACHED + "\nA:" + answer));
        // PDF and image shares are files under the app's provider authority; the PDF is written
        // through ShadowPdfDocument.
        String[] files = {"share.pdf", "to-share.png"};
        String[] kinds = {"application/pdf", "image/*"};
        int[] cards = {R.id.card_pdf_share, R.id.card_image_share};
        for (int i = 0; i < 2; i++) {
            menu(r, R.id.constraint_response, R.id.response_share_menu);
            ShadowDialog.getLatestDialog().findViewById(cards[i]).performClick();
            Intent file = chosen();
            assertEquals(kinds[i], file.getType());
            Uri uri = file.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.rennerel.chatgpt.provider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith(files[i]));
        }
        menu(r, R.id.constraint_response, R.id.response_copy_menu);
        assertEquals(answer, clip());
        // The report item opens a chooser for a mail intent whose body contains the question.
        menu(r, R.id.constraint_response, R.id.response_report_menu);
        Intent mail = chosen();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Q: " + CACHED));
        menu(r, R.id.constraint_response, R.id.response_delete_menu);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, lastOf("response")); // only the greeting is left
    }

    @Test
    public void ratingBelowFiveAsksForAReasonAndStoresFeedback() {
        open();
        send(CACHED);
        type();
        idle();
        View row = home.chatRecyclerView.getChildAt(lastOf("rating"));
        // Three stars are fewer than five, so submitting removes the rating row and opens a reason
        // sheet.
        row.findViewById(R.id.rate_three).performClick();
        row.findViewById(R.id.rating_submit).performClick();
        idle();
        assertEquals(-1, lastOf("rating"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Why 3 Star?", ((TextView) sheet.findViewById(R.id.star_text_in_di)).getText().toString());
        // Submitting without a reason keeps the sheet open.
        sheet.findViewById(R.id.card_rate_submit).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.inaccurate_answer).performClick();
        sheet.findViewById(R.id.card_rate_submit).performClick();
        idle();
        assertEquals("Thank you for your feedback.", toast());
        assertTrue(!sheet.isShowing());
        // The feedback map is keyed by the user id and holds the chosen reasons and the star
        // count.
        Map feedback = (Map) ((Map) FirebaseFirestore.getDocument("AppSetting/Feedback").get("Feedback")).get("home-tester");
        assertEquals(Arrays.asList("Inaccurate Answers"), feedback.get("resions"));
        assertEquals(3L, ((Number) feedback.get("stars")).longValue());
    }

    @Test
    public void overAThousandTokensBlocksTheUser() throws Exception {
        open();
        // Raising the limit to 2000 lets the 1000-character prompt below pass the length check.
        App.appConfig.charLimit = 2000;
        int before = CompletionServer.requestCount();
        // 500 copies of "a " make 1000 characters, enough for the reply to push the count past a
        // thousand tokens and block the user.
        send(new String(new char[500]).replace("\0", "a "));
        awaitReply(before);
        idle();
        assertEquals("blocked", last().getType());
        // A block is recorded in App, in prefs and in the user's Firestore document.
        assertTrue(App.blocked);
        assertEquals("true", home.prefs.readString("blocked"));
        assertEquals(Boolean.TRUE, ((Map) FirebaseFirestore.getDocument("UserInfo/home-tester").get("Blocked")).get("is"));
        View row = home.chatRecyclerView.getChildAt(home.chatMessages.size() - 1);
        assertTrue(((TextView) row.findViewById(R.id.chat_blocked)).getText().toString().startsWith("Your account has been blocked"));
        // The contact card opens a mail chooser.
        row.findViewById(R.id.contact_us_card).performClick();
        assertEquals("com.google.android.gm", chosen().getPackage());
    }

    @Test
    public void resumeTakesPremiumFromBillingAndBackClosesSearchFirst() {
        open();
        idle();
        // Not premium before any purchase is made.
        assertEquals("false", home.prefs.readString("isPremium"));
        // The purchase is read from billing on resume, so pause and resume must run before the
        // flag changes.
        BillingStore.testPurchase("weekly");
        controller.pause().resume();
        idle();
        assertEquals("true", home.prefs.readString("isPremium"));
        // the first-launch review was asked for once; without the Play Store it fails quietly
        assertEquals("Yes", home.prefs.readString("OnBoardRating"));
        // A failed review task logs this message under the plogd tag.
        assertTrue(ShadowLog.getLogsForTag("plogd").stream().anyMatch(l -> l.msg.equals("task.isNotSuccessful: ")));
        // An open guide search takes Back first, so the activity does not finish.
        home.guideSearchLayout.setVisibility(View.VISIBLE);
        home.onBackPressed();
        idle();
        assertTrue(!home.isFinishing());
    }
}
