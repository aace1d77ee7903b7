/*
 * Exercises the launcher and onboarding. The launcher finishes itself, routes by sign-in state and
 * applies the stored theme. Onboarding's Continue is refused offline and before the connection
 * check completes; otherwise it signs in, writes a UserInfo document and opens the paywall, or the
 * user guide when the paywall setting is off. Each test first calls AppStateTest.freshState, so
 * App's shared lists start empty and the start-up reads have already run.
 */
package com.rennerel.chatgpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.MainActivity;
import com.rennerel.chatgpt.activity.OnBoardActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Issue 9: the launcher routes by sign-in; onboarding's Continue checks network and the connection check, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndOnBoardingTest {

    @Before
    public void setUp() {
        AppStateTest.freshState();
    }

    /**
     * Asserts that the launcher finished itself, then returns the intent it started.
     */
    private static Intent launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reads the text from the toast's custom layout, because the toast shows its own view rather
     * than a plain message.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_message_one)).getText().toString();
    }

    /**
     * Advances the main looper by whole seconds, unlike the millisecond idle in
     * SettingsAndGuideTest.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void newUserIsRoutedToOnboarding() {
        // A stored Light theme under ThemeChan leads the launcher to turn night mode off.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("ThemeChan", "Light").commit();
        assertEquals(OnBoardActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void signedInUserIsRoutedHome() {
        FirebaseAuth.signInAs("user-1");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void continueOfflineShowsNoInternet() {
        OnBoardActivity ob = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) ob.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the device reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ob.findViewById(R.id.ob_continue_button).performClick();
        assertEquals("No Internet Connection. Please try again.", toastText());
        assertTrue(FirebaseAnalytics.getLoggedEvents().contains("No_Internet_Send"));
        // No sign-in happened, so the uid stays null.
        assertEquals(null, FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void continueBeforeTheCheckAsksToWait() {
        // Continue is tapped immediately, before the site connection check finishes, so onboarding
        // asks the user to wait.
        OnBoardActivity ob = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        ob.findViewById(R.id.ob_continue_button).performClick();
        assertEquals("Wait checking site Connection.", toastText());
        assertEquals(null, FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void continueSignsInWritesTheUserAndOpensThePaywall() {
        OnBoardActivity ob = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        // Four seconds let the connection check finish and show its check mark, after which
        // Continue goes ahead.
        idle(4);
        assertEquals(View.VISIBLE, ob.findViewById(R.id.check_image).getVisibility());
        ob.findViewById(R.id.ob_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getUid();
        // The user document is keyed by the new uid and holds the id, a non-pro flag and the app
        // version.
        Map<String, Object> user = FirebaseFirestore.getDocument("UserInfo/" + uid);
        assertEquals(uid, user.get("user_id"));
        assertEquals(false, user.get("isProUser"));
        assertEquals("1.3", user.get("AndroidAppVersion"));
        Intent next = shadowOf(ob).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Onboarding", next.getStringExtra("From"));
        // Continue is left unclickable once it has started sign-in.
        assertFalse(ob.findViewById(R.id.ob_continue_button).isClickable());
        // without the paywall setting, Continue goes on to the user guide
        App.appConfig.obSubscription = false;
        ob = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        idle(4);
        ob.findViewById(R.id.ob_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserGuideActivity.class.getName(), shadowOf(ob).getNextStartedActivity().getComponent().getClassName());
        // On this path the onboarding screen finishes after starting the guide.
        assertTrue(ob.isFinishing());
    }

    @Test
    public void animatedOnboardingContinuesToThePaywall() {
        // obScreen switches onboarding to its animated layout, whose second panel appears within a
        // second and has its own Continue button.
        App.appConfig.obScreen = true;
        OnBoardActivity ob = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        idle(1);
        assertEquals(View.VISIBLE, ob.findViewById(R.id.constraint_ob_two).getVisibility());
        ob.findViewById(R.id.ob_continue_button_two).performClick();
        idle(1);
        assertEquals(PremiumActivity.class.getName(), shadowOf(ob).getNextStartedActivity().getComponent().getClassName());
    }
}
