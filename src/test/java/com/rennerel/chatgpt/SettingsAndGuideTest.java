/*
 * Drives the settings screen, the privacy and terms page and the user guide tour through
 * Robolectric. Each test asserts on the intents a click starts and on the views shown. Time moves
 * forward only by idling the main looper for fixed spans, so each assertion relies on the screens'
 * posted delays falling within those spans.
 */
package com.rennerel.chatgpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.PrivacyAndTermsActivity;
import com.rennerel.chatgpt.activity.SettingActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import app.core.PrefsStore;

/** Issue 14: settings, the privacy and terms pages, and the user guide tour. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGuideTest {

    /**
     * Runs only the main-looper tasks due within the span; anything posted with a longer delay
     * stays pending.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Returns the next intent the click started, or null if it started none; each call consumes
     * one intent.
     */
    private static Intent click(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenWhatTheySay() {
        SettingActivity s = settings();
        assertEquals("1.3", ((TextView) s.findViewById(R.id.app_version_text)).getText().toString());
        Intent premium = click(s, R.id.card_premium);
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // Premium receives an extra naming Settings as the screen that opened it.
        assertEquals("Settings", premium.getStringExtra("From"));
        assertEquals("https://play.google.com/store/apps/details?id=com.rennerel.chatgpt", click(s, R.id.card_rate_us).getDataString());
        // Sharing goes through a chooser, so the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = click(s, R.id.card_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("App Ai Chat. Check it out Now!"));
        // The privacy and terms rows open the same screen and differ only in the type extra, 1 or
        // 2.
        assertEquals(1, click(s, R.id.card_privacy_policy).getIntExtra("type", 0));
        assertEquals(2, click(s, R.id.card_term_of_use).getIntExtra("type", 0));
        s.findViewById(R.id.setting_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void feedbackMailsOnlyForASignedInUser() {
        SettingActivity s = settings();
        // With nobody signed in, the feedback row starts nothing, so the next started intent is
        // null.
        assertNull(click(s, R.id.card_feedback));
        FirebaseAuth.signInAs("user-7");
        // After sign-in, the mail intent is wrapped in a chooser and its body carries the user id.
        Intent mail = click(s, R.id.card_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UserID: user-7"));
    }

    @Test
    public void themePanelTogglesAndDarkRestartsTheScreen() {
        SettingActivity s = settings();
        View panel = s.findViewById(R.id.constraint_theme_two);
        // The 600 ms idle lets the panel's opening finish before its visibility is checked.
        s.findViewById(R.id.constraint_theme_one).performClick();
        idle(600);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((TabLayout) s.findViewById(R.id.tab_theme_layout)).getTabAt(1).select();
        idle(200);
        assertEquals("Dark", new PrefsStore(s).readString("ThemeChan"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(s.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // A fresh screen is built because the previous one finished; two clicks then open and
        // close the panel.
        s = settings();
        s.findViewById(R.id.constraint_theme_one).performClick();
        idle(600);
        s.findViewById(R.id.constraint_theme_one).performClick();
        assertEquals(View.GONE, s.findViewById(R.id.constraint_theme_two).getVisibility());
        // Night mode is global static state, so it is reset for later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Opens the page screen with the given type and returns the URL its WebView last loaded, or
     * null if it loaded nothing.
     */
    private static String page(int type) {
        Intent intent = new Intent().putExtra("type", type);
        PrivacyAndTermsActivity p = Robolectric.buildActivity(PrivacyAndTermsActivity.class, intent).setup().get();
        return shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void privacyAndTermsPages() throws Exception {
        assertEquals("file:///android_asset/ChatGPT_Android_privacy.html", page(1));
        assertEquals("file:///android_asset/ChatGPT_Android_terms.html", page(2));
        // An unknown type loads no page.
        assertNull(page(3));
        PrivacyAndTermsActivity p = Robolectric.buildActivity(PrivacyAndTermsActivity.class).setup().get();
        // Opening and closing the asset proves the terms file is packaged, because open throws
        // when the asset is missing.
        p.getAssets().open("ChatGPT_Android_terms.html").close();
        p.findViewById(R.id.p_t_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void userGuideTourEndsOnHome() {
        UserGuideActivity g = Robolectric.buildActivity(UserGuideActivity.class).setup().visible().get();
        String[] steps = {"First", "Second", "Third", "Fourth", "Fifth"};
        // Each step appears within 3 s and a tap on the foreground view advances it, so five taps
        // pass all five steps in order.
        for (String step : steps) {
            idle(3000);
            assertEquals(step, g.currentStep);
            g.findViewById(R.id.foreground_view_u_g).performClick();
        }
        assertTrue(g.sampleMessageText.getText().toString().startsWith("What is the official job title"));
        // The response time uses the hh:mm aaa pattern with English am/pm markers, for example
        // 09:05 PM.
        String now = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).format(new Date());
        assertEquals(now, ((TextView) g.findViewById(R.id.u_g_chat_response_time)).getText().toString());
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history.isShowing());
        // A short idle lets the history list lay out its rows before the first row is read.
        idle(10);
        RecyclerView rows = history.findViewById(R.id.rv_chat_history);
        assertEquals("Create description for job postings", ((TextView) rows.getChildAt(0).findViewById(R.id.question)).getText().toString());
        // Another 1690 ms closes the history dialog, and the robot tooltip dialog then becomes the
        // latest one shown.
        idle(1690);
        assertTrue(!history.isShowing());
        Dialog tooltip = ShadowDialog.getLatestDialog();
        assertTrue(tooltip.isShowing() && tooltip.findViewById(R.id.robot_image) != null);
        // After a further 2100 ms the tour finishes and starts Home.
        idle(2100);
        assertTrue(g.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }
}
