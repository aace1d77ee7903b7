/*
 * One click-handler type for the settings screen, where the action code given at construction
 * picks the button. The buttons open the premium screen, rate the app, show the privacy policy or
 * terms of use, share the app, send feedback mail, close the screen or toggle the theme panel.
 * Most cases log an analytics event through AppHelper before acting. The theme toggle expands the
 * panel through DelayedActionRunnable action 0 but collapses it directly here.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.PrivacyAndTermsActivity;
import com.rennerel.chatgpt.activity.SettingActivity;

import app.core.AppHelper;
import androidx.core.content.res.ResourcesCompat;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SettingActivity activity = this.activity;
        switch (action) {
            case 0:
                Intent premiumIntent = new Intent(activity, PremiumActivity.class);
                // The "From" extra tags the premium screen with the screen it was opened from.
                premiumIntent.putExtra("From", "Settings");
                premiumIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(premiumIntent);
                break;
            case 1:
                AppHelper.logAnalyticsEvent(activity, "Settings_Rate_tap");
                // Opens the app's store page through whichever app handles the VIEW intent.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.chatgpt")));
                break;
            case 2:
                AppHelper.logAnalyticsEvent(activity, "Settings_PP_tap");
                Intent privacyIntent = new Intent(activity, PrivacyAndTermsActivity.class);
                // PrivacyAndTermsActivity gets type 1 here and type 2 from the terms-of-use
                // button, so both buttons share one screen told apart by this extra.
                privacyIntent.putExtra("type", 1);
                activity.startActivity(privacyIntent);
                break;
            case 3:
                AppHelper.logAnalyticsEvent(activity, "Settings_TOU_tap");
                Intent touIntent = new Intent(activity, PrivacyAndTermsActivity.class);
                touIntent.putExtra("type", 2);
                activity.startActivity(touIntent);
                break;
            case 4:
                AppHelper.logAnalyticsEvent(activity, "Settings_Share_tap");
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", "Hey There! I recently found this super easy and convenient App " + activity.getResources().getString(R.string.app_name) + ". Check it out Now!  https://play.google.com/store/apps/details?id=com.rennerel.chatgpt");
                shareIntent.setType("text/plain");
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, null));
                break;
            case 5:
                AppHelper.logAnalyticsEvent(activity, "Settings_Feedback_tap");
                try {
                    // Mail is offered only when a Firebase user id exists, since the body includes
                    // it. Without one, the tap only logs the event.
                    if (FirebaseAuth.getInstance().getUid() != null) {
                        String androidVersion = Build.VERSION.RELEASE;
                        String modelName = Build.MODEL;
                        // The body starts with two blank lines for the user's own text. It then
                        // lists the user id, app name, hard-coded app version fields, and the
                        // device's Android release and model.
                        String feedbackBody = "\n\nUserID: " + FirebaseAuth.getInstance().getUid() + "\nProduct Name: " + activity.getResources().getString(R.string.app_name) + "\napp_version Code: 6\napp_version Name: 1.3\nos_version : Android " + androidVersion + "\nmodel : " + modelName;
                        Intent emailIntent = new Intent("android.intent.action.SEND");
                        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app-support.example"});
                        emailIntent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                        emailIntent.putExtra("android.intent.extra.TEXT", feedbackBody);
                        emailIntent.setType("text/html");
                        // setPackage limits handling to that one package, so the chooser lists no
                        // other mail apps.
                        emailIntent.setPackage("com.google.android.gm");
                        activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while building or starting the mail intent is logged with the
                    // message under tag "TAG" instead of being thrown from the click.
                    Log.d("TAG", String.valueOf(activity.getClass()) + " : layout feedback exception : " + e.getMessage());
                    return;
                }
            case 6:
                AppHelper.logAnalyticsEvent(activity, "Settings_close");
                activity.finish();
                break;
            default:
                // A visible second theme row means the panel is open. In that case the arrow
                // rotates back to 0 degrees, the row hides and the first row gets the all-corners
                // background again. Otherwise the arrow turns to 90 degrees over 500 ms. At the
                // start of that turn, DelayedActionRunnable action 0 switches the first row to the
                // corner-up background and scales in the second row.
                if (activity.themeTwoLayout.getVisibility() == View.VISIBLE) {
                    activity.themeArrowImage.animate().rotation(0.0f).setDuration(100);
                    activity.themeTwoLayout.setVisibility(View.GONE);
                    View view = activity.themeOneLayout;
                    Resources resources = activity.getResources();
                    view.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.theme_all_corner_background, null));
                } else {
                    activity.themeArrowImage.animate().rotation(90.0f).setDuration(500).withStartAction(new DelayedActionRunnable(0, activity));
                }
                break;
        }
    }
}
