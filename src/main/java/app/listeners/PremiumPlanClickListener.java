/*
 * Handles every click on the premium screen, with the mode fixed at construction choosing the
 * action. Modes 0 to 2 store a plan code in activity.selectedPlan and restyle the three plan
 * cards. Mode 3 reads that code, hands the matching cached product details to billingClient.g0 and
 * logs an analytics event. Modes 4 and 5 open the privacy or terms page, mode 6 requests existing
 * "subs" purchases, and any other mode logs a close event and finishes. Event names come from
 * App.appConfig.premiumScreen and activity.source, and a plan must be selected before continue
 * does anything.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.PrivacyAndTermsActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;
import com.rennerel.chatgpt.application.App;

import app.core.AppHelper;

import java.util.ArrayList;

public final class PremiumPlanClickListener implements View.OnClickListener {
    /**
     * Click role: 0 monthly, 1 weekly, 2 yearly, 3 continue, 4 privacy, 5 terms, 6 restore,
     * anything else close; note that 0 is monthly and 1 is weekly, not ordered by plan length.
     */
    public final int mode;
    public final PremiumActivity activity;

    @Override
    public final void onClick(View view) {
        // Stays empty until a source branch assigns it; every path that reaches logAnalyticsEvent
        // has assigned it, because each unmatched case returns first.
        String action="";
        // Each mode runs its own branch; only continue and close read premiumScreen and source.
        switch (mode) {
            case 0://monthly
                // The plan code is written before the styling, so a failure while loading
                // drawables still leaves the choice in place for the continue button.
                activity.selectedPlan= "Month_S";
                // Exactly one card gets the selected border and one check gets the selected
                // circle; the other two are reset so an earlier choice does not stay highlighted.
                try {
                    activity.weeklyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));
                    activity.monthlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_selected_background, null));
                    activity.yearlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));

                    activity.weeklyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                    activity.monthlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_selected_background, null));
                    activity.yearlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                } catch (Exception e) {
                    // do nothing
                }
                break;
            case 1://weekly
                // Same pattern as the monthly case, with only the weekly card and check marked
                // selected.
                activity.selectedPlan= "Week_S";
                try {
                    activity.weeklyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_selected_background, null));
                    activity.monthlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));
                    activity.yearlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));

                    activity.weeklyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_selected_background, null));
                    activity.monthlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                    activity.yearlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                } catch (Exception e) {
                    // do nothing
                }
                break;
            case 2://yearly
                // Yearly selection: only the yearly card and check get the selected drawables.
                activity.selectedPlan= "Year_S";
                try {
                    activity.weeklyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));
                    activity.monthlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_background, null));
                    activity.yearlyLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_selected_background, null));

                    activity.weeklyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                    activity.monthlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_background, null));
                    activity.yearlyCheck.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_circle_selected_background, null));
                } catch (Exception e) {
                    // do nothing
                }
                break;
            case 3://btn_continue
                // Switches on the code last stored by modes 0 to 2; any value other than Month_S,
                // Year_S or Week_S returns without calling g0 or logging.
                switch (activity.selectedPlan) {
                    case "Month_S":
                        // A null cache makes the tap a silent no-op, with no g0 call and no event.
                        if (activity.monthlyProductDetails == null) {
                            return;
                        }
                        Log.d(activity.logTag, "productDetails_month: " + activity.monthlyProductDetails);
                        // Builds a one-item parameter set: the product details go through builder
                        // method b, and builder field b is set from field a of the first entry of
                        // the details' h.
                        p2.e_2.b_2.a_2 productDetailsParamsBuilder = new p2.e_2.b_2.a_2();
                        productDetailsParamsBuilder.b(activity.monthlyProductDetails);
                        // Only the first entry of h is read; any later entries are ignored.
                        productDetailsParamsBuilder.b = ((p2.g_2.d_2) activity.monthlyProductDetails.h.get(0)).a;
                        p2.e_2.b_2 productDetailsParams = productDetailsParamsBuilder.a();
                        e8.c0_2 productDetailsParamsList = e8.c0_2.a(new p2.e_2.b_2[]{productDetailsParams});
                        Log.d(activity.logTag, "productDetailsParamsList: " + productDetailsParamsList);
                        p2.e_2.a_2 billingFlowParamsBuilder = new p2.e_2.a_2();
                        // The one-element list is copied into a new ArrayList before the final
                        // parameters are built.
                        billingFlowParamsBuilder.a = new ArrayList<>(productDetailsParamsList);
                        p2.e_2 billingFlowParams = billingFlowParamsBuilder.a();
                        Log.d(activity.logTag, "flowParams: " + billingFlowParams);
                        // Launch the billing flow
                        activity.billingClient.g0(activity, billingFlowParams);
                        // The g0 call has already run, so the early returns below only skip the
                        // analytics event. premiumScreen 0 gives the Pro1 prefix and 1 the Pro2
                        // prefix; any other value returns with no event.
                        if (App.appConfig.premiumScreen == 0) {
                            switch (activity.source) {
                                case "Onboarding":
                                    // For example, screen 0, monthly and source "Onboarding" log
                                    // "Pro1_monthly_continue_OnBoard"; the suffix is OnBoard, not
                                    // the source spelling.
                                    action="Pro1_monthly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro1_monthly_continue_Guide";
                                    break;
                                case "Settings":
                                // An empty source is logged under the Settings suffix, e.g.
                                // monthly on screen 0 with source "" gives
                                // "Pro1_monthly_continue_Settings".
                                case "":
                                    action="Pro1_monthly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro1_monthly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro1_monthly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro1_monthly_continue_Prompt";
                                    break;
                                // An unrecognised source returns, so no event is logged for it.
                                default:
                                    return;
                            }
                        } else if (App.appConfig.premiumScreen == 1) {
                            switch (activity.source) {
                                case "Onboarding":
                                    action="Pro2_monthly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro2_monthly_continue_Guide";
                                    break;
                                case "Settings":
                                case "":
                                    action="Pro2_monthly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro2_monthly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro2_monthly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro2_monthly_continue_Prompt";
                                    break;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                        break;
                    case "Year_S":
                        // Same sequence as monthly, using the cached yearly details and yearly
                        // event names.
                        if (activity.yearlyProductDetails == null) {
                            return;
                        }
                        Log.d(activity.logTag, "productDetails_year: " + activity.yearlyProductDetails);
                        p2.e_2.b_2.a_2 productDetailsParamsBuilder2 = new p2.e_2.b_2.a_2();
                        productDetailsParamsBuilder2.b(activity.yearlyProductDetails);
                        productDetailsParamsBuilder2.b = ((p2.g_2.d_2) activity.yearlyProductDetails.h.get(0)).a;
                        p2.e_2.b_2 productDetailsParams2 = productDetailsParamsBuilder2.a();
                        e8.c0_2 productDetailsParamsList2 = e8.c0_2.a(new p2.e_2.b_2[]{productDetailsParams2});
                        Log.d(activity.logTag, "productDetailsParamsList: " + productDetailsParamsList2);
                        p2.e_2.a_2 billingFlowParamsBuilder2 = new p2.e_2.a_2();
                        billingFlowParamsBuilder2.a = new ArrayList<>(productDetailsParamsList2);
                        p2.e_2 billingFlowParams2 = billingFlowParamsBuilder2.a();
                        Log.d(activity.logTag, "flowParams: " + billingFlowParams2);
                        // Launch the billing flow
                        activity.billingClient.g0(activity, billingFlowParams2);
                        // Yearly events, e.g. screen 1 with source "Prompt" gives
                        // "Pro2_yearly_continue_Prompt".
                        if (App.appConfig.premiumScreen == 0) {
                            switch (activity.source) {
                                case "Onboarding":
                                    action="Pro1_yearly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro1_yearly_continue_Guide";
                                    break;
                                case "Settings":
                                case "":
                                    action="Pro1_yearly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro1_yearly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro1_yearly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro1_yearly_continue_Prompt";
                                    break;
                                default:
                                    return;
                            }
                        } else if (App.appConfig.premiumScreen == 1) {
                            switch (activity.source) {
                                case "Onboarding":
                                    action="Pro2_yearly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro2_yearly_continue_Guide";
                                    break;
                                case "Settings":
                                case "":
                                    action="Pro2_yearly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro2_yearly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro2_yearly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro2_yearly_continue_Prompt";
                                    break;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                        break;
                    case "Week_S":
                        // Same sequence using the weekly details; "weekly" sits between the screen
                        // prefix and the source suffix.
                        if (activity.weeklyProductDetails == null) {
                            return;
                        }
                        Log.d(activity.logTag, "productDetails_weekly: " + activity.weeklyProductDetails);
                        p2.e_2.b_2.a_2 productDetailsParamsBuilder3 = new p2.e_2.b_2.a_2();
                        productDetailsParamsBuilder3.b(activity.weeklyProductDetails);
                        productDetailsParamsBuilder3.b = ((p2.g_2.d_2) activity.weeklyProductDetails.h.get(0)).a;
                        p2.e_2.b_2 productDetailsParams3 = productDetailsParamsBuilder3.a();
                        e8.c0_2 productDetailsParamsList3 = e8.c0_2.a(new p2.e_2.b_2[]{productDetailsParams3});
                        Log.d(activity.logTag, "productDetailsParamsList: " + productDetailsParamsList3);
                        p2.e_2.a_2 billingFlowParamsBuilder3 = new p2.e_2.a_2();
                        billingFlowParamsBuilder3.a = new ArrayList<>(productDetailsParamsList3);
                        p2.e_2 billingFlowParams3 = billingFlowParamsBuilder3.a();
                        Log.d(activity.logTag, "flowParams: " + billingFlowParams3);
                        // Launch the billing flow
                        activity.billingClient.g0(activity, billingFlowParams3);
                        // e.g. screen 0 with source "ChatExceed" gives
                        // "Pro1_weekly_continue_ChatExceed".
                        if (App.appConfig.premiumScreen == 0) {
                            switch (activity.source) {
                                case "Onboarding":
                                    action="Pro1_weekly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro1_weekly_continue_Guide";
                                    break;
                                case "Settings":
                                case "":
                                    action="Pro1_weekly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro1_weekly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro1_weekly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro1_weekly_continue_Prompt";
                                    break;
                                default:
                                    return;
                            }
                        } else if (App.appConfig.premiumScreen == 1) {
                            switch (activity.source) {
                                case "Onboarding":
                                    action="Pro2_weekly_continue_OnBoard";
                                    break;
                                case "Guide":
                                    action="Pro2_weekly_continue_Guide";
                                    break;
                                case "Settings":
                                case "":
                                    action="Pro2_weekly_continue_Settings";
                                    break;
                                case "ChatExceed":
                                    action="Pro2_weekly_continue_ChatExceed";
                                    break;
                                case "LimitExceed":
                                    action="Pro2_weekly_continue_LimitExceed";
                                    break;
                                case "Prompt":
                                    action="Pro2_weekly_continue_Prompt";
                                    break;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // Reached only when a plan code matched, its details were present, and both
                // premiumScreen and source were recognised.
                AppHelper.logAnalyticsEvent(activity, action);
                break;
            case 4://PrivacyPolicy
                // The "type" extra tells PrivacyAndTermsActivity which page to show: 1 here, 2 for
                // terms.
                activity.startActivity(new Intent(activity, PrivacyAndTermsActivity.class).putExtra("type", 1));
                break;
            case 5://Terms
                // Type 2 opens the terms page in the same activity; both pages start on top of the
                // premium screen, which is not finished.
                activity.startActivity(new Intent(activity, PrivacyAndTermsActivity.class).putExtra("type", 2));
                break;
            case 6://restore
                try {
                    // Without a billing client, restore does nothing; otherwise it requests
                    // purchases of type "subs" and passes PremiumRestoreCallback for the reply,
                    // and any exception is dropped without feedback to the user.
                    p2.c billingClient = activity.billingClient;
                    if (billingClient != null) {
                        p2.l_2.a_2 queryPurchasesParams = new p2.l_2.a_2();
                        queryPurchasesParams.a = "subs";
                        // A new callback is created on each tap, so repeated taps send repeated
                        // requests.
                        billingClient.K(queryPurchasesParams.a(), new PremiumRestoreCallback(activity));
                    }
                } catch (Exception e) {
                    // do nothing
                }
                break;
            default://close
                // Close events use the same prefix and source mapping as continue, again counting
                // an empty source as Settings.
                if (App.appConfig.premiumScreen == 0) {
                    switch (activity.source) {
                        case "Onboarding":
                            // e.g. screen 0 with source "Guide" logs "Pro1_close_Guide" and then
                            // finishes.
                            action="Pro1_close_OnBoard";
                            break;
                        case "Guide":
                            action="Pro1_close_Guide";
                            break;
                        case "Settings":
                        case "":
                            action="Pro1_close_Settings";
                            break;
                        case "ChatExceed":
                            action="Pro1_close_ChatExceed";
                            break;
                        case "LimitExceed":
                            action="Pro1_close_LimitExceed";
                            break;
                        case "Prompt":
                            action="Pro1_close_Prompt";
                            break;
                        // An unmatched source, or a premiumScreen other than 0 or 1, returns
                        // before finish, so the premium screen stays open after that close tap.
                        default:
                            return;
                    }
                } else if (App.appConfig.premiumScreen == 1) {
                    switch (activity.source) {
                        case "Onboarding":
                            action="Pro2_close_OnBoard";
                            break;
                        case "Guide":
                            action="Pro2_close_Guide";
                            break;
                        case "Settings":
                        case "":
                            action="Pro2_close_Settings";
                            break;
                        case "ChatExceed":
                            action="Pro2_close_ChatExceed";
                            break;
                        case "LimitExceed":
                            action="Pro2_close_LimitExceed";
                            break;
                        case "Prompt":
                            action="Pro2_close_Prompt";
                            break;
                        default:
                            return;
                    }
                } else {
                    return;
                }
                // Logged before finish, so the event is recorded even though the activity is about
                // to close.
                AppHelper.logAnalyticsEvent(activity, action);
                // Closing during onboarding continues with the user guide
                if ("Onboarding".equals(activity.source)) {
                    Intent intent = new Intent(activity, UserGuideActivity.class);
                    // The no-animation flag matches the navigation after purchase in
                    // PremiumBillingListener4.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
                // finish runs for every recognised close after the optional guide launch, so
                // onboarding users land on the guide and others return to the screen beneath.
                activity.finish();
                break;
        }
    }

    /**
     * The click role arrives as id and is stored as mode; see the mode field for the mapping.
     */
    public PremiumPlanClickListener(PremiumActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

}
