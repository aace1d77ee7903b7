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
import o5.i_2;

/** The application: holds the remote settings, the user data and the lists every screen reads. */
public class App extends Application {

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
        preferences = new PrefsStore(this);
        FirebaseFirestore firestore = FirebaseFirestore.b();
        i_2 settingsTask = firestore.a("AppSetting").b("Settings").get();
        settingsTask.b(new FetchCompleteListener(this, 0));
        settingsTask.e(new TaskDispatcher(19));
        String uid = FirebaseAuth.getInstance().a();
        if (uid != null) {
            i_2 userTask = firestore.a("UserInfo").b(uid).get();
            userTask.b(new FetchCompleteListener(this, 1));
            userTask.e(new TaskDispatcher(18));
        }
        i_2 categoryTask = firestore.a("AppSetting").b("Categories").get();
        categoryTask.b(new FetchCompleteListener(this, 2));
        categoryTask.e(new TaskDispatcher(17));
        i_2 promptTask = firestore.a("Prompt").get();
        promptTask.b(new TaskDispatcher(20));
        promptTask.e(new TaskDispatcher(20));
    }
}
