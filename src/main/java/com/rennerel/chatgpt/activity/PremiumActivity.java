/*
 * Runs a subscription paywall with weekly, monthly and yearly plan cards. It logs analytics events
 * when the screen is viewed and closed, and when a purchase succeeds or fails. onCreate reads the
 * "From" extra into source, binds the views, picks the hero image for the remote-config variant,
 * attaches a PremiumPlanClickListener to every tappable view and creates the billing client. The
 * public fields are shared state: code outside this class can set selectedPlan and the price
 * fields, and the static helpers queryInAppPurchases and updateDiscountLabels read them back from
 * the activity passed in. Every event name is built from the variant (Pro1 or Pro2), the plan and
 * the source, so selectedPlan and source must hold exactly the strings matched here or nothing is
 * logged.
 */
package com.rennerel.chatgpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import app.listeners.PremiumBillingListener4;
import app.listeners.PremiumPlanClickListener;

import app.core.AppHelper;
import app.core.PrefsStore;

import e5.i_2;

import java.util.List;

import p2.f_2;
import p2.g_2;
import p2.j_2;
import p2.l_2;
import p2.m_2;
import p2.n_2;
import p2.t_2;

/**
 * Implements j_2 and p2.b_2, and onCreate passes this activity to the p2.c constructor. n is its
 * override that takes an f_2 and a list of Purchase objects.
 */
public class PremiumActivity extends AppCompatActivity implements j_2, p2.b_2 {
    /**
     * Tag for the single Log.d call in n.
     */
    public final String logTag = "PremiumScreen";
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;
    /**
     * Created in onCreate for this activity. n writes "isPremium" into it as the string "true" or
     * "false", never as a boolean.
     */
    public PrefsStore premiumStore;
    /**
     * Stays null if its constructor throws in onCreate, because that exception is swallowed. The
     * acknowledgement step in n reads this field without a guard, so it must be set before a
     * purchase that still needs acknowledging arrives.
     */
    public p2.c billingClient;
    /**
     * onCreate draws the weekly layout with the selected border and the other two with the plain
     * one, matching the default selectedPlan of "Week_S".
     */
    public ConstraintLayout weeklyLayout, monthlyLayout, yearlyLayout;
    /**
     * Radio-style markers that mirror the layouts above: weekly starts with the selected circle,
     * monthly and yearly with the plain one.
     */
    public ImageView weeklyCheck, monthlyCheck, yearlyCheck;
    public CardView weeklyCard, monthlyCard, yearlyCard, continueCard;
    public ImageView premiumImage, featureCheck1, featureCheck2, featureCheck3, featureCheck4, featureCheck5;
    public ImageView arrowImage, closeButton;
    /**
     * Discount badges whose visibility and text are controlled only by updateDiscountLabels.
     */
    public CardView monthlyPercentCard, yearlyPercentCard;
    public TextView monthlyPriceText, yearlyPriceText;
    public TextView monthlyOfText, yearlyOfText, weeklyPriceText;
    public TextView monthlyPercentText, yearlyPercentText;
    public TextView privacyPolicyText, termsText;
    public TextView restoreText;
    /**
     * selectedPlan starts as "Week_S". n only acts on "Week_S", "Month_S" and "Year_S"; any other
     * value skips revenue tracking and success events, but premium is still granted. source stays
     * "" unless the launching intent carries a non-null "From" extra, and "" is logged as Settings
     * in every switch.
     */
    public String selectedPlan = "Week_S", source = "";
    public g_2 weeklyProductDetails, monthlyProductDetails, yearlyProductDetails;
    /**
     * Price strings passed unchanged to AppHelper.trackPurchaseRevenue for the plan that was
     * bought. Nothing in this class assigns them after initialisation, so they read "0" until
     * something else sets them.
     */
    public String yearlyPrice = "0", weeklyPrice = "0", monthlyPrice = "0";
    /**
     * Numeric prices read only by updateDiscountLabels. A zero value makes that method leave the
     * matching badge untouched, and a zero weekly amount is never used as a divisor.
     */
    public double weeklyPriceAmount = 0, monthlyPriceAmount = 0, yearlyPriceAmount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The super call must come first so the activity is set up before setContentView and the
        // findViewById calls below.
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. A missing id yields null, and the
        // listener wiring further down is not inside any try.
        setContentView(R.layout.activity_premium_one);
        // Only a non-null extra replaces the default "", so a launch without "From" is treated as
        // the Settings source in every analytics switch.
        if (getIntent().getStringExtra("From") != null) {
            source = getIntent().getStringExtra("From");
        }
        // Both Firebase handles are used only in n, to write isProUser for the signed-in user
        // after a successful purchase.
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        premiumStore = new PrefsStore(PremiumActivity.this);
        weeklyLayout = findViewById(R.id.constraint_premium_weekly);
        monthlyLayout = findViewById(R.id.constraint_premium_monthly);
        yearlyLayout = findViewById(R.id.constraint_premium_yearly);
        weeklyCheck = findViewById(R.id.weekly_image_check);
        monthlyCheck = findViewById(R.id.monthly_image_check);
        yearlyCheck = findViewById(R.id.yearly_image_check);
        weeklyCard = findViewById(R.id.premium_weekly);
        monthlyCard = findViewById(R.id.premium_monthly);
        yearlyCard = findViewById(R.id.premium_yearly);
        // The continue card is the view whose listener gets index 3 below.
        continueCard = findViewById(R.id.premium_continue);
        premiumImage = findViewById(R.id.premium_image);
        closeButton = findViewById(R.id.close_premium);
        monthlyPriceText = findViewById(R.id.sub_price_m_text);
        yearlyPriceText = findViewById(R.id.sub_price_y_text);
        monthlyOfText = findViewById(R.id.of_m_text);
        yearlyOfText = findViewById(R.id.of_y_text);
        weeklyPriceText = findViewById(R.id.sub_price_w_text);
        monthlyPercentText = findViewById(R.id.percent_in_month);
        yearlyPercentText = findViewById(R.id.percent_in_year);
        privacyPolicyText = findViewById(R.id.privacy_policy_text);
        restoreText = findViewById(R.id.restore_text);
        termsText = findViewById(R.id.term_of_use_text);
        featureCheck1 = findViewById(R.id.p_i_o_image);
        featureCheck2 = findViewById(R.id.p_i_t_image);
        featureCheck3 = findViewById(R.id.p_i_to_image);
        featureCheck4 = findViewById(R.id.p_i_th_image);
        featureCheck5 = findViewById(R.id.p_i_f_image);
        arrowImage = findViewById(R.id.arrow_premium_image);
        monthlyPercentCard = findViewById(R.id.card_percent_monthly);
        yearlyPercentCard = findViewById(R.id.card_percent_yearly);
        // The drawable setup shares one try, so the first failing resource load skips every later
        // assignment in the block. Those views keep their layout defaults instead of crashing the
        // screen.
        try {
            // The weekly plan is drawn as selected so the UI agrees with selectedPlan's initial
            // value of "Week_S".
            weeklyLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.card_premium_border_selected_background, null));
            monthlyLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.card_premium_border_background, null));
            yearlyLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.card_premium_border_background, null));
            weeklyCheck.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.premium_circle_selected_background, null));
            monthlyCheck.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.premium_circle_background, null));
            yearlyCheck.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.premium_circle_background, null));
            // All five feature rows get the same check icon. Only the views differ, not the
            // drawable.
            featureCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_round_check_24, null));
            featureCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_round_check_24, null));
            featureCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_round_check_24, null));
            featureCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_round_check_24, null));
            featureCheck5.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_round_check_24, null));
            arrowImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_baseline_arrow_forward_24, null));
            closeButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_baseline_close_24, null));
        } catch (Exception ignored) {
        }
        // premiumScreen picks the variant. 0 logs Pro1 view events and shows premium_1; 1 logs
        // Pro2 events and shows premium_2. Any other value logs nothing and keeps the layout's own
        // image.
        long variant = App.appConfig.premiumScreen;
        if (variant == 0) {
            // A source outside the listed cases matches nothing, so no view event is sent. ""
            // shares the Settings event with "Settings".
            switch (source) {
                case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_ChatExceed");
                case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_LimitExceed");
                case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_Settings");
                case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_Guide");
                case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_Onboarding");
                case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_view_Prompt");
            }
            try {
                premiumImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.premium_1, null));
            } catch (Exception ignored) {
            }
        } else if (variant == 1) {
            // Same source mapping as the variant 0 branch, with the Pro2 prefix.
            switch (source) {
                case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_ChatExceed");
                case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_LimitExceed");
                case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_Settings");
                case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_Guide");
                case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_Onboarding");
                case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_view_Prompt");
            }
            try {
                premiumImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.premium_2, null));
            } catch (Exception ignored) {
            }
        }
        // Each view gets its own listener instance with a distinct index from 0 to 7. The listener
        // receives only this activity and that number, so changing a number changes which action
        // the view triggers. Note that monthly is 0 and weekly is 1.
        monthlyCard.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 0));
        weeklyCard.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 1));
        yearlyCard.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 2));
        continueCard.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 3));
        privacyPolicyText.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 4));
        termsText.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 5));
        restoreText.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 6));
        closeButton.setOnClickListener(new PremiumPlanClickListener(PremiumActivity.this, 7));
        // Construction and the i0 call share one try. If the constructor throws, billingClient
        // stays null and i0 is never called.
        try {
            // Passes true and this activity twice as given. The activity is both the j_2 and
            // p2.b_2 implementation and the context.
            billingClient = new p2.c(true, this, PremiumActivity.this);
            // A fresh PremiumBillingListener4 bound to this activity is handed to i0 right after
            // construction.
            billingClient.i0(new PremiumBillingListener4(PremiumActivity.this));
        } catch (Exception ignored) {
        }
    }

    /**
     * Static helper that takes the activity explicitly. It reads the activity's billingClient,
     * builds l_2.a_2 params with field a set to "inapp", and passes params.a() together with a new
     * PremiumBillingListener4 to K. Any exception, including a null billingClient, is swallowed,
     * and nothing is queried.
     */
    public static void queryInAppPurchases(PremiumActivity premiumActivity) {
        try {
            p2.c billingClient = premiumActivity.billingClient;
            l_2.a_2 params = new l_2.a_2();
            // Field a must be assigned before params.a() is called on the next line, because the
            // value is read at that point.
            params.a = "inapp";
            billingClient.K(params.a(), new PremiumBillingListener4(premiumActivity));
        } catch (Exception ignored) {
        }
    }

    /**
     * Each badge percent shows how far the monthly or yearly amount falls below the weekly amount,
     * in whole percent. Example: weekly 5.0 and monthly 4.0 give 4.0*100/5.0 = 80.0, cast to 80,
     * so the label reads "20% OFF". The cast truncates, so 79.9 becomes 79 and reads "21% OFF". A
     * badge is handled only when both its amount and weeklyPriceAmount are non-zero; otherwise its
     * views keep their current visibility and text.
     */
    public static void updateDiscountLabels(PremiumActivity premiumActivity) {
        if (premiumActivity.weeklyPriceAmount != 0 && premiumActivity.monthlyPriceAmount != 0) {
            // Requiring a non-zero weeklyPriceAmount in the condition above keeps this double
            // division from producing Infinity or NaN.
            double discount = (premiumActivity.monthlyPriceAmount * 100 / premiumActivity.weeklyPriceAmount);
            int discountInt = (100 - (int) discount);
            // The badges are hidden whenever reviewVersion equals "1.3" or splitPrice is false,
            // whatever the computed value. equals is called on reviewVersion, so that config field
            // must not be null.
            if (App.appConfig.reviewVersion.equals("1.3") || !App.appConfig.splitPrice) {
                premiumActivity.monthlyPercentCard.setVisibility(View.GONE);
                premiumActivity.monthlyPercentText.setVisibility(View.GONE);
            } else {
                premiumActivity.monthlyPercentCard.setVisibility(View.VISIBLE);
                premiumActivity.monthlyPercentText.setVisibility(View.VISIBLE);
                // The text is the integer followed by "% OFF", with no localisation or rounding
                // beyond the earlier truncation.
                premiumActivity.monthlyPercentText.setText(discountInt + "% OFF");
            }
        }
        if (premiumActivity.yearlyPriceAmount != 0 && premiumActivity.weeklyPriceAmount != 0) {
            // Same formula with the yearly amount in place of the monthly one. Example: weekly 5.0
            // and yearly 1.0 give 20.0, so the label reads "80% OFF".
            double discount = (premiumActivity.yearlyPriceAmount * 100 / premiumActivity.weeklyPriceAmount);
            int discountInt = (100 - (int) discount);
            // Uses the same config gate as the monthly badge, so both badges are hidden or shown
            // under identical conditions.
            if (App.appConfig.reviewVersion.equals("1.3") || !App.appConfig.splitPrice) {
                premiumActivity.yearlyPercentCard.setVisibility(View.GONE);
                premiumActivity.yearlyPercentText.setVisibility(View.GONE);
            } else {
                premiumActivity.yearlyPercentText.setVisibility(View.VISIBLE);
                premiumActivity.yearlyPercentText.setText(discountInt + "% OFF");
            }
        }
    }

    /**
     * Back never calls super.onBackPressed. The screen closes only through finish() at the end,
     * after a close event for the variant and source has been logged. A source outside the listed
     * values, or a variant other than 0 or 1, returns early and the activity stays open.
     */
    @Override
    public final void onBackPressed() {
        long variant = App.appConfig.premiumScreen;
        if (variant == 0) {
            switch (source) {
                case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_ChatExceed");
                case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_LimitExceed");
                case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_Settings");
                case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_Guide");
                // When the user came from onboarding, back opens UserGuideActivity without
                // animation before this screen finishes. The event suffix here is "OnBoard", not
                // the source string.
                case "Onboarding" -> {
                    AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_OnBoard");
                    Intent intent = new Intent(PremiumActivity.this, UserGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_close_Prompt");
                // An unrecognised source returns before finish(), so back does nothing for it.
                default -> {
                    return;
                }
            }
        } else if (variant == 1) {
            switch (source) {
                case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_ChatExceed");
                case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_LimitExceed");
                case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_Settings");
                case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_Guide");
                case "Onboarding" -> {
                    AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_OnBoard");
                    Intent intent = new Intent(PremiumActivity.this, UserGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_close_Prompt");
                default -> {
                    return;
                }
            }
        } else {
            return;
        }
        // Reached only when the variant is 0 or 1 and the source matched one of the cases.
        finish();
    }

    @Override
    public final void n(f_2 billingResult, List<Purchase> list) {
        // A 0 value with a null list falls through every branch, so nothing is stored or logged.
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : list) {
                // Reads purchaseState from the purchase's JSON field c, with 1 as the fallback. A
                // value of 4 maps to 2 and the purchase is skipped; any other value, including a
                // missing key, maps to 1 and the purchase is processed. Example: purchaseState 0
                // gives 1 and is processed; 4 gives 2 and is skipped.
                if ((purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1) == 1) {
                    // Premium is stored locally before acknowledgement and the Firestore update,
                    // so it stays set even if those later steps do nothing.
                    premiumStore.writeString("isPremium", "true");
                    Log.d(logTag, "handlePurchase: ");
                    // Revenue is tracked with the price string of the plan selected on this
                    // screen, not with a price read from the purchase. The purchase object is
                    // passed along only as the third argument.
                    switch (selectedPlan) {
                        case "Week_S" -> {
                            AppHelper.trackPurchaseRevenue(PremiumActivity.this, "weekly_purchase",
                                    weeklyPrice, purchase);
                            // The variant is re-read for each purchase. Values other than 0 and 1
                            // still track revenue but log no success event.
                            long variant = App.appConfig.premiumScreen;
                            if (variant == 0) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_Guide");
                                    // Onboarding success events use the "OnBoard" suffix in both
                                    // variants, unlike the view events.
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_weekly_success_Prompt");
                                }
                            } else if (variant == 1) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_Guide");
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_weekly_success_Prompt");
                                }
                            }
                        }
                        // The monthly path is identical to the weekly one except for the event
                        // prefix and monthlyPrice.
                        case "Month_S" -> {
                            AppHelper.trackPurchaseRevenue(PremiumActivity.this, "monthly_purchase",
                                    monthlyPrice, purchase);
                            long variant = App.appConfig.premiumScreen;
                            if (variant == 0) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_Guide");
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_monthly_success_Prompt");
                                }
                            } else if (variant == 1) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_Guide");
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_monthly_success_Prompt");
                                }
                            }
                        }
                        // The yearly path is identical apart from the "yearly" event names and
                        // yearlyPrice.
                        case "Year_S" -> {
                            AppHelper.trackPurchaseRevenue(PremiumActivity.this, "yearly_purchase",
                                    yearlyPrice, purchase);
                            long variant = App.appConfig.premiumScreen;
                            if (variant == 0) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_Guide");
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro1_yearly_success_Prompt");
                                }
                            } else if (variant == 1) {
                                switch (source) {
                                    case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_ChatExceed");
                                    case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_LimitExceed");
                                    case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_Settings");
                                    case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_Guide");
                                    case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_OnBoard");
                                    case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                            "Pro2_yearly_success_Prompt");
                                }
                            }
                        }
                    }
                    // Acknowledge the purchase if it has not been acknowledged yet
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // A missing "acknowledged" key defaults to true, so only purchases
                        // explicitly marked false reach this point. The token is read from
                        // "token", falling back to "purchaseToken"; JSONObject.optString yields ""
                        // rather than null for a missing key, so an absent token ends up in the
                        // TextUtils.isEmpty branch below.
                        String purchaseToken = purchase.c.optString("token",
                                purchase.c.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        p2.a_2 acknowledgePurchaseParams = new p2.a_2();
                        // The token is stored in field m of the p2.a_2 params. That is the value
                        // checked by isEmpty and handed to m_2.
                        acknowledgePurchaseParams.m = purchaseToken;
                        p2.c billingClient = this.billingClient;
                        // A request goes out only when B() is true, the token is non-empty and y
                        // is true. The other three branches send nothing and report nothing back
                        // to this activity, so the purchase stays unacknowledged.
                        if (!billingClient.B()) {
                            f_2 result = t_2.a;
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.m)) {
                            i_2.f("BillingClient", "Please provide a valid purchase token.");
                            f_2 result = t_2.a;
                        } else if (!billingClient.y) {
                            f_2 result = t_2.a;
                        } else {
                            // m0 receives four arguments: an m_2 built from the client, the
                            // params, this activity and 0; the value 30000L; an n_2 built from 0
                            // and this activity; and j0(). When m0 returns null, l0() is called on
                            // the client.
                            if (billingClient.m0(new m_2(billingClient, acknowledgePurchaseParams, this, 0), 30000L,
                                    new n_2(0, this), billingClient.j0()) == null) {
                                billingClient.l0();
                            }
                        }
                    }
                    // The Firestore write is skipped for signed-out users. It sets isProUser to
                    // true on UserInfo/{uid}, and no listener is attached to the returned task.
                    if (auth.getUid() != null) {
                        firestore.collection("UserInfo").document(auth.getUid()).update("isProUser", Boolean.TRUE);
                    }
                    Intent act;
                    // Known sources, including "", go to HomeActivity; Onboarding goes to
                    // UserGuideActivity. Both start without animation and are followed by
                    // finish(). An unknown source leaves the user on this screen. This block runs
                    // once for every processed purchase in the list.
                    switch (source) {
                        case "Settings":
                        case "Guide":
                        case "Prompt":
                        case "LimitExceed":
                        case "ChatExceed":
                        case "":
                            // Settings, Guide, Prompt, LimitExceed, ChatExceed and "" all fall
                            // through to this same HomeActivity launch.
                            act = new Intent(PremiumActivity.this, HomeActivity.class);
                            act.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(act);
                            finish();
                            break;
                        case "Onboarding":
                            act = new Intent(PremiumActivity.this, UserGuideActivity.class);
                            act.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(act);
                            finish();
                            break;
                    }
                }
            }
        } else if (billingResult.a == 1) {
            // Stores isPremium as "false" and logs a fail event for the selected plan and source.
            // There is no navigation, so the user stays on the paywall.
            premiumStore.writeString("isPremium", "false");
            switch (selectedPlan) {
                // Follows the same variant and source rules as the success events: "" maps to
                // Settings, Onboarding to OnBoard, and unknown sources or other variants log
                // nothing.
                case "Week_S" -> {
                    long variant = App.appConfig.premiumScreen;
                    if (variant == 0) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_weekly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_weekly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_weekly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_weekly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_weekly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_weekly_fail_Prompt");
                        }
                    } else if (variant == 1) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_weekly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_weekly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_weekly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_weekly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_weekly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_weekly_fail_Prompt");
                        }
                    }
                }
                // The monthly failure branch differs from the weekly one only in its event names.
                case "Month_S" -> {
                    long variant = App.appConfig.premiumScreen;
                    if (variant == 0) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_monthly_fail_Prompt");
                        }
                    } else if (variant == 1) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_monthly_fail_Prompt");
                        }
                    }
                }
                // The yearly failure branch follows the same pattern with "yearly" event names.
                case "Year_S" -> {
                    long variant = App.appConfig.premiumScreen;
                    if (variant == 0) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_yearly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_yearly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_yearly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro1_yearly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_yearly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro1_yearly_fail_Prompt");
                        }
                    } else if (variant == 1) {
                        switch (source) {
                            case "ChatExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_yearly_fail_ChatExceed");
                            case "LimitExceed" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_yearly_fail_LimitExceed");
                            case "Settings", "" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_yearly_fail_Settings");
                            case "Guide" -> AppHelper.logAnalyticsEvent(PremiumActivity.this, "Pro2_yearly_fail_Guide");
                            case "Onboarding" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_yearly_fail_OnBoard");
                            case "Prompt" -> AppHelper.logAnalyticsEvent(PremiumActivity.this,
                                    "Pro2_yearly_fail_Prompt");
                        }
                    }
                }
            }
        } else if (billingResult.a == 7) {
            // Only stores premium. It does not track revenue, acknowledge, update Firestore, log
            // an event or navigate.
            premiumStore.writeString("isPremium", "true");
        }
    }
}
