/*
 * Handles taps on the items of the home overflow popup. Every action dismisses the popup first and
 * then does its work on the HomeActivity. Codes come in pairs for the image and the text of each
 * row. 0 and 1 enter search mode, 2 and 3 open SettingActivity, and 4 and 5 call clearChat. The
 * two search codes differ only in which DelayedViewUpdate codes they attach, 6 to 10 or 11 to 15.
 * The default branch of HomeClickListener reverses this search entry.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.SettingActivity;

import app.core.AppHelper;

public final class HomePopupMenuListener implements View.OnClickListener {
    /**
     * Fixed at construction. Any value above 4 takes the clear-chat branch in default.
     */
    public final int action;
    public final HomeActivity activity;
    public final PopupWindow popup;

    public HomePopupMenuListener(HomeActivity activity, PopupWindow popupWindow, int action) {
        this.action = action;
        this.activity = activity;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeActivity activity = this.activity;
                activity.getClass();
                // The popup is dismissed before the layouts start moving.
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity, "Home_Search_tap");
                activity.homeSearchLayout.setVisibility(View.VISIBLE);
                // The search layout is placed off-screen at +1500 and made visible. The default
                // layout then slides to -1500 and the bottom sheet drops 300 pixels, both over 300
                // ms.
                activity.homeSearchLayout.setTranslationX(1500.0f);
                androidx.activity.e_2.m(activity.homeDefaultLayout.animate().translationX(-1500.0f).setDuration(300)).withStartAction(new DelayedViewUpdate(activity, 6));
                // The regenerate button, bottom constraint and last layout get the values 800, 500
                // and 300 with the same 300 ms. Each has its own DelayedViewUpdate end action.
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.regenerateButton, 800.0f, 300L)).withEndAction(new DelayedViewUpdate(activity, 7));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.bottomConstraint, 500.0f, 300L)).withEndAction(new DelayedViewUpdate(activity, 8));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.lastLayout, 300.0f, 300L)).withEndAction(new DelayedViewUpdate(activity, 9));
                androidx.activity.e_2.m(activity.bottomSheetLayout.animate().translationY(300.0f).setDuration(300)).withEndAction(new DelayedViewUpdate(activity, 10));
                return;
            case 1:
                HomeActivity activity2 = this.activity;
                activity2.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity2, "Home_Search_tap");
                activity2.homeSearchLayout.setVisibility(View.VISIBLE);
                activity2.homeSearchLayout.setTranslationX(1500.0f);
                // Same sequence as case 0 for the search text row, with DelayedViewUpdate codes 11
                // to 15 in place of 6 to 10.
                androidx.activity.e_2.m(activity2.homeDefaultLayout.animate().translationX(-1500.0f).setDuration(300)).withStartAction(new DelayedViewUpdate(activity2, 11));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity2.regenerateButton, 800.0f, 300L)).withEndAction(new DelayedViewUpdate(activity2, 12));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity2.bottomConstraint, 500.0f, 300L)).withEndAction(new DelayedViewUpdate(activity2, 13));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity2.lastLayout, 300.0f, 300L)).withEndAction(new DelayedViewUpdate(activity2, 14));
                androidx.activity.e_2.m(activity2.bottomSheetLayout.animate().translationY(300.0f).setDuration(300)).withEndAction(new DelayedViewUpdate(activity2, 15));
                return;
            case 2:
                HomeActivity activity3 = this.activity;
                activity3.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity3, "Home_Settings_tap");
                // Both settings codes log Home_Settings_tap and start SettingActivity, with no
                // extras.
                activity3.startActivity(new Intent(activity3, SettingActivity.class));
                return;
            case 3:
                HomeActivity activity4 = this.activity;
                activity4.getClass();
                popup.dismiss();
                AppHelper.logAnalyticsEvent(activity4, "Home_Settings_tap");
                activity4.startActivity(new Intent(activity4, SettingActivity.class));
                return;
            case 4:
                HomeActivity activity5 = this.activity;
                activity5.getClass();
                popup.dismiss();
                // clearChat runs before the Home_Clear_Chat_tap event is logged, in both clear
                // codes.
                activity5.clearChat();
                AppHelper.logAnalyticsEvent(activity5, "Home_Clear_Chat_tap");
                return;
            default:
                HomeActivity activity6 = this.activity;
                activity6.getClass();
                popup.dismiss();
                activity6.clearChat();
                AppHelper.logAnalyticsEvent(activity6, "Home_Clear_Chat_tap");
                return;
        }
    }
}
