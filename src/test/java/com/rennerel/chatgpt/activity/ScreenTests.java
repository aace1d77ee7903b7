/*
 * Shared setup and readers for chat-screen tests. freshUser puts the app's statics back to a
 * signed-in free user, with an empty store, no prompts used and a running completion server.
 * type() advances the clock so animated text completes, and toast() reads the app's custom toast
 * layout.
 */
package com.rennerel.chatgpt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.AppStateTest;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import server.CompletionServer;

/** What the chat screens' tests share: a fresh signed-in free user, and reading what the screen shows. */
final class ScreenTests {
    private ScreenTests() {
    }

    /** A signed-in free user with no chats, no purchases and no prompts used; the completions stand-in runs. */
    static void freshUser(String uid) {
        AppStateTest.freshState();
        Realm.reset();
        BillingStore.reset();
        App.isGenerating = false;
        App.blocked = false;
        // promptsCount is a Long, so 0L is used; the UserInfo document below gets the same value
        // under prompts_count.
        App.userData.promptsCount = 0L;
        CompletionServer.start();
        FirebaseAuth.signInAs(uid);
        FirebaseFirestore.putDocument("UserInfo/" + uid, new HashMap<>(Map.of("prompts_count", 0L)));
    }

    /** Lets the typewriter finish (60 ms a character). */
    static void type() {
        // At 60 ms a character, 30 seconds covers replies of up to 500 characters; longer text
        // would still be typing when the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Throws NullPointerException if no toast was shown or if the latest toast has no custom
        // view.
        return ((TextView) t.getView().findViewById(R.id.toast_message_one)).getText().toString();
    }
}
