/*
 * Static helpers shared across the app. fetchFcmToken obtains a messaging token and, through
 * FcmTokenCallback, hands it to saveUserInfo, which merges a user record into the Firestore
 * "UserInfo" collection keyed by user id. requestInAppReview builds a Play review request task
 * through the review client's service connector and attaches listeners to its result. The
 * remaining helpers read the "mypref" preferences, check connectivity, and log analytics or
 * revenue events. showToast keeps the shown toast in the static toast field. getCurrencyCode
 * supplies the fallback currency for trackPurchaseRevenue.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.DispatchHandler;
import callbacks.TaskCallback;
import chat.ChatCallbackHandler;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rennerel.chatgpt.R;

import app.tasks.DelayedDismissTask;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import com.google.firebase.firestore.SetOptions;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.android.play.core.internal.PendingSourceRemover;
import com.google.android.play.core.internal.PlayLogger;
import com.google.android.play.core.internal.ServiceConnector;
import com.google.android.play.core.internal.ServiceRunnable;

import revenue.RevenueConfig;
import revenue.RevenueTracker;

import com.google.android.play.core.review.ReviewClient;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.model.ReviewErrorCode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import ui.ToastEndAction;

/** I am Responsible to provide general operations or logics which are not used in all classes. */
public final class AppHelper {

  /**
   * Holds the toast from the last showToast call, which cancels it before building a new one, so
   * at most one toast from this class stays on screen.
   */
  public static Toast toast;

  /** Fetches the FCM token and saves the user info with it. */
  public static void fetchFcmToken(String userId) {
      com.google.firebase.messaging.Store messagingStore = FirebaseMessaging.store;
      FirebaseMessaging messaging;
      synchronized (FirebaseMessaging.class) {
          messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
      }
      FirebaseInstanceIdInternal instanceIdSource = messaging.iid;
      Task tokenTask;
      // An existing instance-id source supplies the token task directly; otherwise a
      // DelayedDismissTask is queued on the messaging init executor with a completion source, and
      // that source's task is used instead.
      if (instanceIdSource != null) {
          tokenTask = instanceIdSource.getTokenTask();
      } else {
          TaskCompletionSource completionSource = new TaskCompletionSource<>();
          DelayedDismissTask fetchTask = new DelayedDismissTask(messaging, 3, completionSource);
          messaging.initExecutor.execute(fetchTask);
          tokenTask = completionSource.getTask();
      }
      // Each listener is a separate FcmTokenCallback. onComplete also runs for a failed task, so a
      // failure makes both listeners call saveUserInfo with an empty token.
      tokenTask
              .addOnCompleteListener(new FcmTokenCallback(userId))
              .addOnFailureListener(new FcmTokenCallback(userId));
  }

  /**
   * @param fcmToken the passed parameter is fcm generated unique token.
   * @param userID the unique user id.
   */
  public static void saveUserInfo(String fcmToken, String userID) {
    // Stays empty when the locale lookup throws, so region is then written as "".
    String localCountryCode = "";
    try {
      localCountryCode = Locale.getDefault().getCountry();
    } catch (Exception e) {
    }
    Map<String, Object> docData = new HashMap<>();
    // An empty token leaves the fcmtoken key out; with the merge below, any token stored earlier
    // is kept.
    if (!fcmToken.isEmpty()) {
      docData.put("fcmtoken", fcmToken);
    }
    docData.put("user_id", userID);
    docData.put("isProUser", false);
    docData.put("lastActiveDate", new Timestamp(new Date()));
    docData.put("region", localCountryCode);
    docData.put("AndroidAppVersion", "1.3");

    // Merge writes only the keys in docData into UserInfo/<userID>, creating the document if
    // absent and leaving its other fields untouched.
    Task saveTask =
        FirebaseFirestore.getInstance()
            .collection("UserInfo")
            .document(userID)
            .set(docData, SetOptions.merge());
    saveTask.addOnCompleteListener(new ChatCallbackHandler(17));
    saveTask.addOnFailureListener(new ChatCallbackHandler(18));
  }

  /**
   * Logs a Firebase Analytics event.
   *
   * @param context of the particular activity.
   * @param eventName is firebase analytics event name you want to track.
   */
  public static void logAnalyticsEvent(Context context, String eventName) {
    // Any exception from analytics is swallowed, so a logging failure never reaches the caller.
    try {
      FirebaseAnalytics mFirebaseAnalytics =
          FirebaseAnalytics.getInstance(context); // firebase Anaylytics instance
      mFirebaseAnalytics.logEvent(eventName, null);
    } catch (Exception ignored) {

    }
  }

  /**
   * Requests the in-app review flow and hands the result to the review launcher.
   *
   * @param holder the calling context.
   */
  public static void requestInAppReview(Context holder) {
    // Prefers the application context and falls back to holder when that is null.
    Context context = holder.getApplicationContext();
    if (context == null) {
      context = holder;
    }
    final ReviewManager manager = new ReviewManager(new ReviewClient(context));
    ReviewClient client = manager.client;
    PlayLogger logger = ReviewClient.logger;
    logger.log("requestInAppReview (%s)", client.packageName);
    Task request;
    // A null connector fails the request at once with ReviewException, and no
    // connection is attempted.
    if (client.connector == null) {
      Object[] noArgs = new Object[0];
      if (Log.isLoggable("PlayCore", Log.ERROR)) {
        Log.e(
            "PlayCore",
            PlayLogger.format(
                logger.tag,
                "Play Store app is either not installed or not the official version",
                noArgs));
      }
      request = Tasks.forException(new ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND));
    } else {
      // The completion source is registered in the connector's pending set under its lock, and a
      // PendingSourceRemover is attached to run when the source's task completes.
      TaskCompletionSource completionSource = new TaskCompletionSource<>();
      ServiceConnector connector = client.connector;
      ServiceRunnable requestRunnable =
          new ServiceRunnable(client, completionSource, completionSource, 2);
      synchronized (connector.lock) {
        connector.pendingSources.add(completionSource);
        completionSource.getTask().addOnCompleteListener(new PendingSourceRemover(connector, completionSource));
      }
      synchronized (connector.lock) {
        // A positive previous count means a connection is already in place.
        if (connector.connectionCount.getAndIncrement() > 0) {
          PlayLogger connectorLogger = connector.logger;
          Object[] noArgs = new Object[0];
          if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d(
                "PlayCore",
                PlayLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs));
          }
        }
      }
      // The request runnable is wrapped in a connect runnable and posted to the connector's
      // handler instead of running inline; the caller gets the completion source's task.
      ServiceRunnable connectRunnable =
          new ServiceRunnable(connector, completionSource, requestRunnable, 0);
      connector.getHandler().post(connectRunnable);
      request = completionSource.getTask();
    }
    // TaskCallback runs on the main thread. DispatchHandler gets the manager and the original
    // holder, not the application context.
    TaskCallback callback = new TaskCallback(27, request);
    request.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
    request.addOnCompleteListener(new DispatchHandler(manager, 10, holder));
    request.addOnFailureListener(new ChatCallbackHandler(14));
  }

  /** The attribute method is to find out the Pro user in app level. */
  public static boolean isPremiumUser(Context context) {
    // Mode 0 is private mode. Only the exact string "true" counts as premium; a missing key reads
    // as "" and gives false.
    SharedPreferences preferences = context.getSharedPreferences("mypref", 0);
    SharedPreferences.Editor editor = preferences.edit();
    String isPremium = preferences.getString("isPremium", "");

    return isPremium.equals("true");
  }

  /** I am Responsible to track the purchase revenue as a Singular custom revenue event. */
  public static void trackPurchaseRevenue(
      Context context, String tag, String event_price, Purchase purchase) {

    SharedPreferences preferences = context.getSharedPreferences("mypref", 0);
    SharedPreferences.Editor editor = preferences.edit();
    try {
      Log.d("AppSingularTAG", "singular_customRevenue_tag context: " + context);
      // The tracker is initialised on every call, before the price is parsed.
      RevenueTracker.init(context, new RevenueConfig());
      Log.d("AppSingularTAG", "singular_customRevenue_tag event_price: " + event_price);
      // Drops the leading currency sign, then the commas. For example, "$1,299.99" becomes
      // "1,299.99" and then 1299.99. Empty input throws, and the catch below handles it.
      event_price = event_price.substring(1);
      event_price = event_price.replace(",", "").trim();
      double subscriptionPrice = Double.parseDouble(event_price);
      Log.d("AppSingularTAG", "singular_customRevenue_tag subscriptionPrice: " + subscriptionPrice);
      // The default locale's currency when LocalCountryCode was never stored.
      String currencyCode = preferences.getString("LocalCountryCode", getCurrencyCode());
      Log.d("AppSingularTAG", "singular_customRevenue_tag: currencyCode" + currencyCode);
      Log.d("AppSingularTAG", "singular_customRevenue_tag  tag: ".concat(tag));
      Log.d("AppSingularTAG", "singular_customRevenue_tag purchase: " + purchase);

      // Any exception in this block, such as a price of "$abc" failing to parse or the currency
      // lookup throwing, goes to the catch, and no revenue is tracked.
      RevenueTracker.trackCustomRevenue(
          tag,
          currencyCode,
          subscriptionPrice,
          purchase);

    } catch (Exception e) {
      io.realm.internal.k.o(e, new StringBuilder("init_singular: Exception "), "AppSingularTAG");
    }
  }

  /**
   * I am Responsible to check InternetAvailability in parent activity and I will return status of
   * isNetworkConnected
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null means there is no active network, which is reported as not connected.
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

    if (null != activeNetwork) { // connected to the internet
      return activeNetwork.isConnected();
    }
    return false;
  }

  public static void showToast(
      Activity activity, String mainMessage, String subMessage, String toastType) {
    // Cancels the toast from the previous call before a new one is shown.
    if (toast != null) {
      toast.cancel();
      toast = null;
    }

    LayoutInflater li = activity.getLayoutInflater();
    View inflated =
        li.inflate(R.layout.toast_view_layout, null);
    TextView tv_toast_message_one = inflated.findViewById(R.id.toast_message_one);
    TextView tv_toast_message_two = inflated.findViewById(R.id.toast_message_two);

    // Only the exact type "SINGLE" hides the second line; any other value shows subMessage there.
    if (toastType.equals("SINGLE")) {
      tv_toast_message_two.setVisibility(View.GONE);
    } else {
      tv_toast_message_two.setVisibility(View.VISIBLE);
      tv_toast_message_two.setText(subMessage);
    }

    tv_toast_message_one.setText(mainMessage);
    // The view starts 500 pixels above its place and slides down to it over 500 ms; ToastEndAction
    // receives the view when the animation ends.
    inflated.setTranslationY(-500);
    inflated
        .animate()
        .translationY(0)
        .setDuration(500)
        .withEndAction(new ToastEndAction(inflated));

    toast = null;
    // Built on the application context, pinned to the top of the screen with long duration, using
    // the inflated view as its content.
    toast = new Toast(activity.getApplicationContext());
    toast.setGravity(Gravity.TOP, 0, 0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(inflated);
    toast.show();
  }

  public static String getCurrencyCode() {

    Locale locale = Locale.getDefault();
    Log.d("AppSingularTAG", "getCurrency_code getLanguage: " + Locale.getDefault().getLanguage());
    Log.d("AppSingularTAG", "getCurrency_code getCountry: " + Locale.getDefault().getCountry());

    Log.d("AppSingularTAG", "getCurrency_code: " + locale);
    // Currency.getInstance throws IllegalArgumentException when the locale's country is not a
    // supported ISO 3166 code, for example a locale with a language but no country. For Locale.US
    // the result is "USD".
    Currency currency = Currency.getInstance(locale);
    String currencyCode = currency.getCurrencyCode();
    return currencyCode;
  }
}
