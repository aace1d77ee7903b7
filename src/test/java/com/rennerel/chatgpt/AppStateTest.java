/*
 * Checks that starting the app fills App's shared static state from the seeded remote documents.
 * It also checks that a user document marked blocked sets the blocked flag, the stored preference
 * and the prompt count. Robolectric creates the App before each test, so onCreate's reads are
 * already queued, and idling the main looper lets their listeners run before the assertions.
 */
package com.rennerel.chatgpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.remoteconfig.FetchCompleteListener;

/** Issue 8: App.onCreate fills the shared state from the remote documents through the existing listeners. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    /** App's state is static and outlives a test's Application: start each test from empty lists. */
    public static void freshState() {
        App.suggestionList.clear();
        App.actAsList.clear();
        App.categoryList.clear();
        App.promptModelArrayList.clear();
        App.apiSettings.stop.clear();
        // The lists are cleared before the looper is idled, so the new App's queued reads fill
        // each one once instead of adding to the previous test's contents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        freshState();
    }

    @Test
    public void startFillsStateFromTheSeed() {
        assertEquals(500, App.appConfig.charLimit);
        assertEquals(5, App.appConfig.freeInput);
        assertTrue(App.appConfig.obSubscription);
        assertEquals("text-davinci-003", App.apiSettings.modelName);
        assertEquals(256.0, App.apiSettings.premiumMaxToken, 0);
        assertEquals("Writing", App.suggestionList.get(0).catName);
        assertEquals("Chef", App.actAsList.get(0).name);
        // three enabled categories after the "Request New Categories" entry, sub-categories with questions
        assertEquals(4, App.categoryList.size());
        assertEquals("Request New Categories", App.categoryList.get(0).catName);
        assertEquals("Business", App.categoryList.get(1).catName);
        assertEquals(2, App.categoryList.get(1).subCategories.get(0).questions.size());
        assertEquals("What is the capital of France?", App.promptModelArrayList.get(0).prompt);
        assertEquals("newPrompts", App.lastDocumentName);
    }

    @Test
    public void blockedUserDocumentSetsTheBlockedFlag() {
        Map<String, Object> blocked = new HashMap<>();
        blocked.put("is", true);
        Map<String, Object> doc = new HashMap<>();
        doc.put("Blocked", blocked);
        doc.put("prompts_count", 3L);
        // The user document is seeded before the read, so the listener sees the Blocked map and
        // prompts_count.
        FirebaseFirestore.putDocument("UserInfo/u1", doc);
        App app = (App) RuntimeEnvironment.getApplication();
        // Mode 1 selects the user-document listener; it is attached directly here because no user
        // was signed in when onCreate ran.
        FirebaseFirestore.getInstance().collection("UserInfo").document("u1").get().addOnCompleteListener(new FetchCompleteListener(app, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.blocked);
        assertEquals("true", app.preferences.readString("blocked"));
        assertEquals(Long.valueOf(3), App.userData.promptsCount);
        // The flag is static, so it is reset so that later tests start unblocked.
        App.blocked = false;
    }
}
