/*
 * Builds the settings screen. On creation it reads the theme name stored under "ThemeChan" and
 * sets the app-wide night mode from it. It then inflates the layout, logs a view event, binds the
 * views, loads their drawables and hides the premium card for premium users. Each clickable row
 * gets its own SettingsClickListener, told apart by an integer code. Three theme tabs are added in
 * code and the one matching the saved name is selected. Only after that is
 * SettingTabSelectedListener attached, so the listener is not notified of that first selection.
 */
package com.rennerel.chatgpt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.R;

import app.core.AppHelper;
import app.core.PrefsStore;
import app.listeners.SettingTabSelectedListener;
import app.listeners.SettingsClickListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

public class SettingActivity extends AppCompatActivity {

    /**
     * Fields ending in "Icon" each get the same right-arrow drawable at the trailing end of a row,
     * while those on the next line ending in "Image" get each row's own symbol.
     */
    public ImageView premiumIcon,rateUsIcon,shareAppIcon,feedbackIcon,privacyPolicyIcon,termsOfUseIcon;
    public ImageView premiumImage,rateUsImage, shareAppImage,feedbackImage,privacyPolicyImage, termsOfUseImage,appVersionImage,backImage;
    public ImageView themeArrowImage;
    public TextView versionText;
    public CardView premiumCard,rateUsCard,shareAppCard,feedbackCard,privacyPolicyCard,termsOfUseCard;
    public PrefsStore prefs;
    public TabLayout themeTabLayout;
    /**
     * Base index of the theme tabs: Dark and Light are found at offsets 1 and 2 from it. This
     * holds only while the tabs are added in the order System, Dark, Light further down.
     */
    public final  static  int SYSTEM_TAB_INDEX = 0;
    public ConstraintLayout themeOneLayout,themeTwoLayout;
    public ImageView themeImage;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PrefsStore(SettingActivity.this);

        // Apply the saved theme before the layout is inflated
        if(prefs.readString("ThemeChan").equals("System")){
            // Each of the three stored names maps to one night mode. Any other stored value leaves
            // the current default night mode as it is.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if(prefs.readString("ThemeChan").equals("Dark")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // The status and navigation bars take the screen's background colour, resolved against the
        // current theme, before the content is inflated.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),R.color.background_color,null));
        getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(),R.color.background_color,null));
        setContentView(R.layout.activity_setting);

        // Records one analytics event named "Settings_view" each time the screen is created.
        AppHelper.logAnalyticsEvent(SettingActivity.this,"Settings_view");

        prefs = new PrefsStore(SettingActivity.this);
        versionText = findViewById(R.id.app_version_text);
        themeOneLayout = findViewById(R.id.constraint_theme_one);
        premiumCard = findViewById(R.id.card_premium);
        rateUsCard = findViewById(R.id.card_rate_us);
        shareAppCard = findViewById(R.id.card_share_app);
        feedbackCard = findViewById(R.id.card_feedback);
        privacyPolicyCard = findViewById(R.id.card_privacy_policy);
        termsOfUseCard = findViewById(R.id.card_term_of_use);
        backImage = findViewById(R.id.setting_back);
        findViewById(R.id.view_theme);
        themeTabLayout = findViewById(R.id.tab_theme_layout);
        themeTwoLayout = findViewById(R.id.constraint_theme_two);
        themeArrowImage = findViewById(R.id.theme_arrow_image);
        themeImage = findViewById(R.id.theme_image);

        rateUsImage = findViewById(R.id.rate_us_image);
        shareAppImage = findViewById(R.id.share_app_image);
        feedbackImage = findViewById(R.id.feedback_image);
        privacyPolicyImage = findViewById(R.id.privacy_policy_image);
        termsOfUseImage = findViewById(R.id.tearm_of_use_image);
        appVersionImage = findViewById(R.id.app_version_image);
        rateUsIcon = findViewById(R.id.rate_us_img);
        shareAppIcon = findViewById(R.id.share_app_img);
        feedbackIcon = findViewById(R.id.feedback_img);
        privacyPolicyIcon = findViewById(R.id.privacy_policy_img);
        termsOfUseIcon = findViewById(R.id.tearm_of_use_img);
        premiumImage = findViewById(R.id.premium_image);
        premiumIcon = findViewById(R.id.premium_img);

        // The version label shows a fixed text rather than a value read from the package.
        versionText.setText("1.3");
        // One try covers every drawable assignment. If any call throws, the assignments after it
        // are skipped without notice, and those views keep whatever their layout defines.
        try {
            themeImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_brush_24,null));
            rateUsImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_star_24,null));
            shareAppImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_share_24,null));
            feedbackImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_feedback_24,null));
            privacyPolicyImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_privacy_s,null));
            termsOfUseImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_terms_s,null));
            appVersionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_phone_android_24,null));
            premiumImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.premium_icon,null));
            backImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_arrow_back_ios_24,null));
            themeArrowImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            rateUsIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            shareAppIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            feedbackIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            privacyPolicyIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            termsOfUseIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
            premiumIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_keyboard_arrow_right_24,null));
        }catch (Exception ignored){}

        // GONE removes the premium card from layout entirely, so the rows below move up for
        // premium users. For everyone else it stays VISIBLE.
        premiumCard.setVisibility(AppHelper.isPremiumUser(SettingActivity.this) ? View.GONE : View.VISIBLE);

        // Codes by target: 0 premium, 1 rate us, 2 privacy policy, 3 terms of use, 4 share, 5
        // feedback, 6 back arrow, 7 theme row. A changed number here changes which action the
        // listener runs for that view.
        premiumCard.setOnClickListener(new SettingsClickListener(this, 0));
        rateUsCard.setOnClickListener(new SettingsClickListener(this, 1));
        privacyPolicyCard.setOnClickListener(new SettingsClickListener(this, 2));
        termsOfUseCard.setOnClickListener(new SettingsClickListener(this, 3));
        shareAppCard.setOnClickListener(new SettingsClickListener(this, 4));
        feedbackCard.setOnClickListener(new SettingsClickListener(this, 5));
        backImage.setOnClickListener(new SettingsClickListener(this, 6));
        themeOneLayout.setOnClickListener(new SettingsClickListener(this, 7));

        // The order of the addTab calls fixes each tab's index. System is added first, so it lands
        // on SYSTEM_TAB_INDEX.
        TabLayout.Tab systemThemeTab = themeTabLayout.newTab();
        systemThemeTab.setText("System");
        themeTabLayout.addTab(systemThemeTab);
        TabLayout.Tab darkThemeTab = themeTabLayout.newTab();
        darkThemeTab.setText("Dark");
        themeTabLayout.addTab(darkThemeTab);
        TabLayout.Tab lightThemeTab = themeTabLayout.newTab();
        lightThemeTab.setText("Light");
        themeTabLayout.addTab(lightThemeTab);

        // Select the tab matching the saved theme
        TabLayout.Tab tab;
        if (prefs.readString("ThemeChan").equals("System")) {
            // With SYSTEM_TAB_INDEX at 0, System sits at index 0, Dark at 1 and Light at 2. If the
            // saved name matches none of these, no tab is selected here.
            tab = themeTabLayout.getTabAt(SYSTEM_TAB_INDEX);
            tab.select();
        } else if (prefs.readString("ThemeChan").equals("Dark")) {
            tab = themeTabLayout.getTabAt(SYSTEM_TAB_INDEX + 1);
            tab.select();
        } else if (prefs.readString("ThemeChan").equals("Light")) {
            tab = themeTabLayout.getTabAt(SYSTEM_TAB_INDEX + 2);
            tab.select();
        }
        // Attached last, so the select() calls above run before this listener exists and only
        // later user taps reach it.
        themeTabLayout.addOnTabSelectedListener(new SettingTabSelectedListener((this)));


    }
}
