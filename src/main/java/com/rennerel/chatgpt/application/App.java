/*
 * Starts the app by opening the preference store and firing four Firestore reads at once: the
 * settings document, the signed-in user's document, the categories document and the whole Prompt
 * collection. Each read's completion goes to a listener built with a number that selects what it
 * parses, and each failure goes to a TaskDispatcher with its own number. Results land in the
 * static fields below, which screens read directly. The reads are asynchronous, so those fields
 * keep their initial empty values until each listener runs, and the order in which the four finish
 * is not fixed.
 */
package com.rennerel.chatgpt.application;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.config.ApiSettings;
import app.config.AppConfig;
import app.config.UserData;
import app.core.PrefsStore;
import app.listeners.TaskDispatcher;
import app.remoteconfig.FetchCompleteListener;
import model.ActAs;
import model.Category;
import model.PromptModel;
import model.Suggestion;
import com.google.android.gms.tasks.Task;

/** The application: holds the remote settings, the user data and the lists every screen reads. */
public class App extends Application {

    /**
     * Static state shared by every screen; it outlives any single Application instance, which is
     * why the tests clear these lists before each run.
     */
    public static AppConfig appConfig = new AppConfig();
    public static ApiSettings apiSettings = new ApiSettings();
    public static UserData userData = new UserData();
    public static ArrayList<Suggestion> suggestionList = new ArrayList<>();
    public static ArrayList<ActAs> actAsList = new ArrayList<>();
    public static ArrayList<Category> categoryList = new ArrayList<>();
    public static ArrayList<PromptModel> promptModelArrayList = new ArrayList<>();
    public static String lastDocumentName = "";
    public static int lastDocumentSize;
    public static boolean blocked;
    public static boolean isGenerating;

    public PrefsStore preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before any read starts, because the listeners are handed this App and the
        // user-document listener writes into preferences when it runs.
        preferences = new PrefsStore(this);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Task settingsTask = firestore.collection("AppSetting").document("Settings").get();
        settingsTask.addOnCompleteListener(new FetchCompleteListener(this, 0));
        settingsTask.addOnFailureListener(new TaskDispatcher(19));
        // Null when nobody is signed in; the user document is then never requested, and userData
        // and blocked keep their defaults.
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            Task userTask = firestore.collection("UserInfo").document(uid).get();
            userTask.addOnCompleteListener(new FetchCompleteListener(this, 1));
            userTask.addOnFailureListener(new TaskDispatcher(18));
        }
        Task categoryTask = firestore.collection("AppSetting").document("Categories").get();
        categoryTask.addOnCompleteListener(new FetchCompleteListener(this, 2));
        categoryTask.addOnFailureListener(new TaskDispatcher(17));
        // The whole collection is read, and TaskDispatcher mode 20 handles both its completion and
        // its failure.
        Task promptTask = firestore.collection("Prompt").get();
        promptTask.addOnCompleteListener(new TaskDispatcher(20));
        promptTask.addOnFailureListener(new TaskDispatcher(20));
    }
}
