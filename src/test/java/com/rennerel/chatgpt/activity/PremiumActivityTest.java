/*
 * Drives PremiumActivity under Robolectric and checks what the paywall shows and what it records:
 * plans, prices, purchase, restore, links and closing. BillingStore supplies the products, the
 * setup code and any purchases a test queues. Each test resets BillingStore and the static
 * App.appConfig in setUp and opens the activity through open(). It then acts with click() and
 * reads back views, the isPremium preference, logged analytics events and the next started intent.
 * Every helper that acts ends with idle(), because work posted to the main looper waits until the
 * looper is idled. The last two tests check the same flag refreshed when MainActivity starts
 * rather than from the paywall.
 */
package com.rennerel.chatgpt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import revenue.RevenueTracker;

/** The paywall against the billing stand-in: plans, prices, purchase, restore, links, close, refresh. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * Product ids for the weekly, monthly and yearly plans; the purchase tests compare them with
     * BillingStore.launched, in launch order.
     */
    static final String WEEK = "com.rennerel.chatbot.499", MONTH = "com.rennerel.chatbot.1299", YEAR = "com.rennerel.chatbot.4999";
    /**
     * Expected colours, as read by color(): a chosen card's background, an unchosen card or check,
     * and a chosen check.
     */
    static final int SELECTED_CARD = 0xFFE8F5E9, PLAIN_CARD = 0xFFFFFFFF, SELECTED_CHECK = 0xFF10A37F;

    /**
     * BillingStore and App.appConfig are static, so without this reset a purchase, setup code or
     * config change from one test would carry into the next; idle() then runs any main-looper work
     * still queued.
     */
    @Before
    public void setUp() {
        BillingStore.reset();
        idle();
        App.appConfig.premiumScreen = 0;
        App.appConfig.reviewVersion = "";
        App.appConfig.splitPrice = true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "From" extra picks the suffix of the paywall's analytics events (Settings gives
     * Pro1_view_Settings); setup() runs create through resume, and idle() lets posted startup work
     * run before the caller asserts.
     */
    static PremiumActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class).putExtra("From", from);
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks, then idles, so whatever the click posts has run before the next assertion.
     */
    static void click(PremiumActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(PremiumActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A bitmap gives its pixel at (80, 80), so it must be at least 81 pixels on each side; a
     * GradientDrawable gives its fill. Any other drawable throws ClassCastException, and a
     * gradient with no colour list throws NullPointerException.
     */
    static int color(Drawable d) {
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap().getPixel(80, 80);
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    /**
     * Returns the default when nothing was stored, so an assertion of "false" shows that the app
     * wrote the flag.
     */
    static String isPremium() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).getString("isPremium", "");
    }

    /**
     * Robolectric removes the intent it returns, so successive calls walk through started
     * activities in order, and null means none is left.
     */
    static Intent next(PremiumActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Assertions only check that an event name is present, not its order or count.
     */
    static List<String> events() {
        return FirebaseAnalytics.getLoggedEvents();
    }

    @Test
    public void opensFromEachSourceWithItsImageEventAndWeeklySelected() {
        // The same checks run for every source: only the event suffix changes, while the image and
        // the weekly plan chosen by default stay the same.
        for (String from : new String[]{"Settings", "ChatExceed", "LimitExceed", "Guide", "Prompt", "Onboarding"}) {
            PremiumActivity a = open(from);
            assertEquals(0xFF3F51B5, color(a.premiumImage.getDrawable()));
            assertTrue(from, events().contains("Pro1_view_" + from));
            assertEquals(SELECTED_CARD, color(a.weeklyLayout.getBackground()));
            assertEquals(SELECTED_CHECK, color(a.weeklyCheck.getDrawable()));
            assertEquals(PLAIN_CARD, color(a.yearlyLayout.getBackground()));
        }
        // With premiumScreen 1 the image colour changes and events take the Pro2 prefix instead of
        // Pro1.
        App.appConfig.premiumScreen = 1;
        assertEquals(0xFF8E24AA, color(open("Guide").premiumImage.getDrawable()));
        assertTrue(events().contains("Pro2_view_Guide"));
    }

    @Test
    public void pricesLoadFromTheStore() {
        PremiumActivity a = open("Settings");
        assertEquals("$4.99 / Week", text(a, R.id.sub_price_w_text));
        assertEquals("$12.99 / Month", text(a, R.id.sub_price_m_text));
        assertEquals("$49.99 / Year", text(a, R.id.sub_price_y_text));
        // Monthly and yearly also show a per-week figure and a discount badge; the review-build
        // test expects these hidden.
        assertEquals("$ 3.0 / week", text(a, R.id.of_m_text));
        assertEquals("$ 1.02 / week", text(a, R.id.of_y_text));
        assertEquals("25% OFF", text(a, R.id.percent_in_month));
        assertEquals("75% OFF", text(a, R.id.percent_in_year));
    }

    @Test
    public void reviewBuildHidesWeeklyEquivalentsAndDiscounts() {
        // Setting reviewVersion to "1.3" keeps the plan prices but hides the weekly equivalents
        // and both discount cards.
        App.appConfig.reviewVersion = "1.3";
        PremiumActivity a = open("Settings");
        assertEquals("$12.99 / Month", text(a, R.id.sub_price_m_text));
        assertEquals(View.GONE, a.findViewById(R.id.of_y_text).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.card_percent_monthly).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.card_percent_yearly).getVisibility());
    }

    @Test
    public void selectingAPlanMarksItsCardAndCheck() {
        PremiumActivity a = open("Settings");
        click(a, R.id.premium_monthly);
        assertEquals(SELECTED_CARD, color(a.monthlyLayout.getBackground()));
        assertEquals(SELECTED_CHECK, color(a.monthlyCheck.getDrawable()));
        assertEquals(PLAIN_CARD, color(a.weeklyLayout.getBackground()));
        assertEquals(PLAIN_CARD, color(a.weeklyCheck.getDrawable()));
        click(a, R.id.premium_yearly);
        assertEquals(SELECTED_CARD, color(a.yearlyLayout.getBackground()));
        assertEquals(PLAIN_CARD, color(a.monthlyLayout.getBackground()));
    }

    @Test
    public void continueBuysTheChosenPlanAndTheStoreCancels() {
        PremiumActivity a = open("Settings");
        // Weekly is chosen by default, so continue launches WEEK. With no purchase queued the
        // store cancels: the flag is written as "false", a weekly fail event is logged and the
        // paywall stays open.
        click(a, R.id.premium_continue);
        assertEquals(List.of(WEEK), BillingStore.launched);
        assertEquals("false", isPremium());
        assertTrue(events().contains("Pro1_weekly_fail_Settings"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void continueBeforePricesLoadDoesNothing() {
        // With setup code 3 the paywall has no prices, and continue then launches nothing and
        // leaves the screen open.
        BillingStore.setupCode = 3;
        PremiumActivity a = open("Settings");
        click(a, R.id.premium_continue);
        assertTrue(BillingStore.launched.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void continueWithAPurchaseMakesThePremiumUser() {
        String uid = "premium-test-user";
        // The signed-in user and their UserInfo document exist before the purchase, so the test
        // can read isProUser from that document afterwards.
        FirebaseAuth.signInAs(uid);
        FirebaseFirestore.putDocument("UserInfo/" + uid, new HashMap<>(Map.of("userId", uid)));
        // The yearly purchase is queued before the paywall opens; its purchaseToken is kept to
        // check that the app acknowledges exactly that purchase.
        String token = BillingStore.testPurchase(YEAR).c.optString("purchaseToken");
        PremiumActivity a = open("Prompt");
        click(a, R.id.premium_yearly);
        click(a, R.id.premium_continue);
        assertEquals(List.of(YEAR), BillingStore.launched);
        assertEquals("true", isPremium());
        assertEquals(List.of(token), BillingStore.acknowledged);
        assertEquals(Boolean.TRUE, FirebaseFirestore.getDocument("UserInfo/" + uid).get("isProUser"));
        // RevenueTracker records the yearly sale at its store price, 49.99 USD; the amount is a
        // double, so it is matched within 0.001.
        assertEquals("yearly_purchase", RevenueTracker.getEvents().get(0).name);
        assertEquals(49.99, RevenueTracker.getEvents().get(0).amount, 0.001);
        assertEquals("USD", RevenueTracker.getEvents().get(0).currency);
        assertTrue(events().contains("Pro1_yearly_success_Prompt"));
        // Opened from Prompt, a successful purchase leads to HomeActivity and finishes the
        // paywall.
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Monthly buys its own product; opened from onboarding, the paywall goes on to the user guide
        BillingStore.testPurchase(MONTH);
        a = open("Onboarding");
        click(a, R.id.premium_monthly);
        click(a, R.id.premium_continue);
        // launched is not cleared between the two opens, so it now holds both products in order.
        assertEquals(List.of(YEAR, MONTH), BillingStore.launched);
        assertEquals(UserGuideActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void restoreWithNothingBoughtStaysFree() {
        PremiumActivity a = open("Settings");
        click(a, R.id.restore_text);
        // Restoring with no purchase shows a toast and writes "false", leaving the user on the
        // paywall.
        assertEquals("This product is not purchased", ShadowToast.getTextOfLatestToast());
        assertEquals("false", isPremium());
        assertFalse(a.isFinishing());
    }

    @Test
    public void restoreWithAPurchaseGoesOnAsPremium() {
        // Restore finds the weekly purchase made earlier; opened from Onboarding, the success path
        // goes on to UserGuideActivity.
        BillingStore.testPurchase(WEEK);
        PremiumActivity a = open("Onboarding");
        click(a, R.id.restore_text);
        assertEquals("Restore Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("true", isPremium());
        assertEquals(UserGuideActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void privacyAndTermsLinksOpenTheirPages() {
        PremiumActivity a = open("Settings");
        click(a, R.id.privacy_policy_text);
        // next() consumed the privacy intent, so the second call sees only the terms intent; the
        // type extra is 1 for privacy and 2 for terms.
        assertEquals(1, next(a).getIntExtra("type", 0));
        click(a, R.id.term_of_use_text);
        Intent terms = next(a);
        assertEquals(PrivacyAndTermsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(2, terms.getIntExtra("type", 0));
    }

    @Test
    public void closeAndBackLeaveThePaywall() {
        PremiumActivity guide = open("Guide");
        // Closing from Guide only finishes the activity: assertNull shows that nothing was
        // started.
        click(guide, R.id.close_premium);
        assertTrue(events().contains("Pro1_close_Guide"));
        assertTrue(guide.isFinishing());
        assertNull(next(guide));
        PremiumActivity onboarding = open("Onboarding");
        // Back from Onboarding logs its close event under OnBoard, not the extra's full word, and
        // still moves on to the user guide.
        onboarding.onBackPressed();
        assertTrue(events().contains("Pro1_close_OnBoard"));
        assertEquals(UserGuideActivity.class.getName(), next(onboarding).getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void startRefreshSetsThePremiumFlagFromTheStore() {
        // commit() writes synchronously, so the stored "true" is in place before MainActivity
        // starts and refreshes it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("isPremium", "true").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // With no purchase the start refresh overwrites "true" with "false"; after a weekly
        // purchase a second MainActivity sets it back to "true", and SettingActivity then hides
        // its premium card.
        assertEquals("false", isPremium());
        BillingStore.testPurchase(WEEK);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("true", isPremium());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.card_premium).getVisibility());
    }

    @Test
    public void failedBillingSetupLeavesThePremiumFlag() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("isPremium", "true").commit();
        // When setup fails with code 3, the refresh leaves the stored "true" unchanged.
        BillingStore.setupCode = 3;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("true", isPremium());
    }
}
