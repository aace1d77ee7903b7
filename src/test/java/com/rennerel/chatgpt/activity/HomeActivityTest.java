package com.rennerel.chatgpt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.AppStateTest;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import io.realm.Realm;
import model.ChatMessage;
import server.CompletionServer;

/** Issue 10: the home chat, driven through HomeActivity with the stand-ins (store, Firestore, billing, completions server). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() {
        AppStateTest.freshState();
        Realm.reset();
        BillingStore.reset();
        App.isGenerating = false;
        App.userData.promptsCount = 0L;
        CompletionServer.start();
        FirebaseAuth.signInAs("home-tester");
        Map<String, Object> user = new java.util.HashMap<>();
        user.put("prompts_count", 0L);
        FirebaseFirestore.putDocument("UserInfo/home-tester", user);
        FirebaseFirestore.putDocument("Prompt/Tokens", new java.util.HashMap<>());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the typewriter finish (60 ms a character). */
    static void type() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
        return home;
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return ((TextView) t.getView().findViewById(R.id.toast_message_one)).getText().toString();
    }

    /** Waits for the stand-in server's reply, which arrives on the main looper. */
    void awaitReply(int before) throws InterruptedException {
        for (int i = 0; i < 250 && !(CompletionServer.requestCount() > before && lastOf("wait") < 0 && !App.isGenerating); i++) {
            Thread.sleep(20);
            idle();
            type();
        }
    }

    ChatMessage last() {
        return home.chatMessages.get(home.chatMessages.size() - 1);
    }

    /** The last row of a type (the first answer is followed by the rating row the settings ask for). */
    int lastOf(String type) {
        for (int i = home.chatMessages.size() - 1; i >= 0; i--) {
            if (type.equals(home.chatMessages.get(i).getType())) return i;
        }
        return -1;
    }

    void send(String text) {
        home.promptEdit.setText(text);
        home.sendPromptLayout.performClick();
        idle();
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void openShowsThemeTabsAndGreeting() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("ThemeChan", "Dark").commit();
        open();
        assertEquals(2, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        assertEquals(3, home.tabLayout.getTabCount());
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
        assertEquals("5", home.charCountText.getText().toString());
        assertEquals("/500", home.charLimitText.getText().toString());
        assertEquals(View.GONE, home.micIcon.getVisibility());
        assertEquals(View.VISIBLE, home.clearEditIcon.getVisibility());
        home.promptEdit.setText(new String(new char[501]).replace('\0', 'a'));
        int red = home.getResources().getColor(R.color.red, null);
        assertEquals(red, home.charCountText.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.edit_constraint_color, null),
                ((ColorDrawable) home.sendPromptLayout.getBackground()).getColor());
        home.promptEdit.setText("");
        assertEquals(View.VISIBLE, home.micIcon.getVisibility());
    }

    @Test
    public void sendAsksTheServerTypesTheAnswerAndRecordsIt() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("Tell me a joke");
        assertEquals("prompt", home.chatMessages.get(2).getType());
        assertTrue(App.isGenerating);
        awaitReply(before);
        CompletionServer.Request request = CompletionServer.lastRequest();
        assertEquals("/v1/completions", request.path);
        assertTrue(request.authorization.startsWith("Bearer "));
        assertTrue(request.body.contains("\"prompt\":\"Tell me a joke\""));
        assertTrue(home.chatMessages.get(lastOf("response")).getResponse().startsWith("You asked: Tell me a joke"));
        assertEquals("rating", last().getType());
        assertTrue(!App.isGenerating);
        assertEquals(View.VISIBLE, home.regenerateButton.getVisibility());
        Map<String, Object> user = FirebaseFirestore.getDocument("UserInfo/home-tester");
        assertEquals(1L, user.get("prompts_count"));
        String day = new SimpleDateFormat("MMMM dd, yyyy").format(new Date());
        assertNotNull(((Map) FirebaseFirestore.getDocument("Prompt/Tokens").get("date")).get(day));
        assertNotNull(FirebaseFirestore.getDocument("Prompt/newPrompts").get("NewData"));
        assertEquals(1L, (long) App.userData.promptsCount);
    }

    @Test
    public void cachedAnswerIsReusedWithoutTheServer() {
        open();
        int before = CompletionServer.requestCount();
        send("What is the capital of France?");
        type();
        assertEquals(App.promptModelArrayList.get(0).response, home.chatMessages.get(lastOf("response")).getResponse());
        assertEquals("prompt", home.chatMessages.get(lastOf("response") - 1).getType());
        assertEquals(before, CompletionServer.requestCount());
    }

    @Test
    public void sendRulesBlankOfflineQuotaAndLimit() {
        open();
        send("   ");
        assertEquals(2, home.chatMessages.size());
        App.userData.promptsCount = 5L;
        send("Hi");
        Intent paywall = next();
        assertEquals(PremiumActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("ChatExceed", paywall.getStringExtra("From"));
        App.userData.promptsCount = 0L;
        send(new String(new char[501]).replace('\0', 'a'));
        assertEquals("LimitExceed", next().getStringExtra("From"));
        assertEquals("Character limit exceeded. Please try again.", toast());
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        send("Hi");
        assertEquals("No Internet Connection. Please try again.", toast());
        assertEquals(2, home.chatMessages.size());
    }

    @Test
    public void failedRequestShowsTheServerErrorRow() throws Exception {
        open();
        App.apiSettings.apiKey = "";
        int before = CompletionServer.requestCount();
        send("Hello");
        awaitReply(before);
        assertEquals("server", last().getType());
        assertTrue(!App.isGenerating);
    }

    @Test
    public void regenerateFollowsTheFreeQuota() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("First question");
        awaitReply(before);
        before = CompletionServer.requestCount();
        home.regenerateButton.performClick();
        awaitReply(before);
        assertEquals("regenerateResponse", last().getType());
        assertTrue(CompletionServer.lastRequest().body.contains("First question"));
        App.userData.promptsCount = 5L;
        home.regenerateButton.performClick();
        assertEquals("ChatExceed", next().getStringExtra("From"));
    }

    @Test
    public void volumeTogglesReadAloud() {
        open();
        home.volumeIcon.performClick();
        assertEquals("Yes", home.prefs.readString("IsSpeakable"));
        assertEquals("Read Out Loud Enabled", toast());
        home.volumeIcon.performClick();
        assertEquals("No", home.prefs.readString("IsSpeakable"));
    }

    @Test
    public void micSendsSpeechIntentAndTakesTheText() {
        open();
        home.micIcon.performClick();
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        Intent data = new Intent();
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        texts.add("spoken words");
        data.putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, texts);
        shadowOf(home).receiveResult(speech, -1, data);
        assertEquals("spoken words", home.promptEdit.getText().toString());
    }

    @Test
    public void historyDialogCreatesAndOpensAConversation() {
        open();
        home.historyIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_empty_conversation).getVisibility());
        dialog.findViewById(R.id.create_new_conversation).performClick();
        Intent room = next();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("newConversation", room.getStringExtra("from"));
        assertEquals(1, home.chatRepository.getChats().size());
        assertEquals(room.getLongExtra("chatId", -1), home.chatRepository.getChats().get(0).getId());
        home.historyIcon.performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_chat_history);
        list.getChildAt(0).findViewById(R.id.constraint_question).performClick();
        assertEquals("newConversation", next().getStringExtra("from"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void menuClearsTheChatAndOpensSettings() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("Something");
        awaitReply(before);
        home.moreIcon.performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.clear_chat_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_chat_or_conversation).performClick();
        assertEquals("Chat cleared", toast());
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
        send("alpha one");
        awaitReply(before);
        home.moreIcon.performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_menu).performClick();
        idle();
        assertEquals(View.VISIBLE, home.homeSearchLayout.getVisibility());
        home.homeSearchEdit.setText("alpha");
        idle();
        assertEquals("1 / 2", home.searchPositionText.getText().toString());
        home.nextArrow.performClick();
        assertEquals("2 / 2", home.searchPositionText.getText().toString());
        home.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, home.homeDefaultLayout.getVisibility());
        assertEquals("", home.homeSearchEdit.getText().toString());
    }

    @Test
    public void rowsVoteAndRate() throws Exception {
        open();
        int before = CompletionServer.requestCount();
        send("Rate me");
        awaitReply(before);
        idle();
        int pos = lastOf("response");
        home.chatRecyclerView.getChildAt(pos).findViewById(R.id.thumb_up).performClick();
        assertEquals("Like", home.chatMessages.get(pos).getFeedback());
        assertEquals("Like", Realm.getDefaultInstance().b0(ChatMessage.class).equalTo("id", home.chatMessages.get(pos).getId()).findFirst().getFeedback());
        // the first answer brings the rating row (settings "Rating"[1])
        assertEquals("rating", last().getType());
        View row = home.chatRecyclerView.getChildAt(home.chatMessages.size() - 1);
        row.findViewById(R.id.rating_submit).performClick();
        assertEquals("Please Select stars first.", toast());
        row.findViewById(R.id.rate_five).performClick();
        row.findViewById(R.id.rating_submit).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertEquals("Yes", home.prefs.readString("RatingNotCome"));
    }

    @Test
    public void resumeTakesPremiumFromBillingAndBackClosesSearchFirst() {
        open();
        idle();
        assertEquals("false", home.prefs.readString("isPremium"));
        BillingStore.testPurchase("weekly");
        controller.pause().resume();
        idle();
        assertEquals("true", home.prefs.readString("isPremium"));
        home.guideSearchLayout.setVisibility(View.VISIBLE);
        home.onBackPressed();
        idle();
        assertTrue(!home.isFinishing());
    }
}
