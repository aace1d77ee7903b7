/*
 * Applies the same counter logic as the chat room to the home prompt. Every edit switches the send
 * area between a typing look (light_green, mic hidden, clear shown) and an idle look. While text
 * exists, it writes the length to charCountText and shows "/" plus the tier's limit in
 * charLimitText. The count is then compared with preCharLimit for premium users or charLimit
 * otherwise. Labels are black within the limit, and red with the idle background past it.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.core.AppHelper;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.application.App;

public final class HomeSearchWatcher implements TextWatcher {
    public final HomeActivity activity;

    public HomeSearchWatcher(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        HomeActivity activity = this.activity;

            if (s != null && s.length() > 0) {
                activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                        .getColor(activity.getResources(), R.color.light_green, null));
                activity.micIcon.setVisibility(View.GONE);
                activity.clearEditIcon.setVisibility(View.VISIBLE);
                // The counter label doubles as the value source, since both limit checks parse it
                // back with Long.parseLong. It must therefore be written here first and hold
                // digits only.
                activity.charCountText.setText(String.valueOf(s.length()));

                if (!activity.charLimitText.getText().toString().equals(App.appConfig.charLimit)) {
                    if (AppHelper.isPremiumUser(activity)) {
                        activity.charLimitText.setText("/" + App.appConfig.preCharLimit);
                    } else {
                        activity.charLimitText.setText("/" + App.appConfig.charLimit);
                    }
                }

                // Premium users are held to preCharLimit, inclusive. If preCharLimit were 2000,
                // 2000 characters keeps light_green and black labels. At 2001,
                // edit_constraint_color returns and both labels turn red.
                if (AppHelper.isPremiumUser(activity)) {
                    if (Long.parseLong(activity.charCountText.getText().toString()) <= App.appConfig.preCharLimit) {
                        activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.light_green, null));
                        activity.charCountText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.black, null));
                        activity.charLimitText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.black, null));
                    } else {
                        activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.edit_constraint_color, null));
                        // Only the over-limit paths set the two labels VISIBLE; the within-limit
                        // paths leave their visibility as an earlier edit left it.
                        activity.charLimitText.setVisibility(View.VISIBLE);
                        activity.charCountText.setVisibility(View.VISIBLE);
                        activity.charCountText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.red, null));
                        activity.charLimitText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.red, null));
                    }
                } else {
                    if (Long.parseLong(activity.charCountText.getText().toString()) <= App.appConfig.charLimit) {
                        activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.light_green, null));
                        activity.charCountText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.black, null));
                        activity.charLimitText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.black, null));
                    } else {
                        activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.edit_constraint_color, null));
                        activity.charLimitText.setVisibility(View.VISIBLE);
                        activity.charCountText.setVisibility(View.VISIBLE);
                        activity.charCountText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.red, null));
                        activity.charLimitText.setTextColor(ResourcesCompat
                                .getColor(activity.getResources(), R.color.red, null));
                    }
                }
            } else {
                // For null or empty input, the idle background and mic return and the clear icon
                // goes. The counter is blanked and hidden along with the limit label, so this path
                // never parses an empty counter.
                activity.sendPromptLayout.setBackgroundColor(ResourcesCompat
                        .getColor(activity.getResources(), R.color.edit_constraint_color, null));
                activity.micIcon.setVisibility(View.VISIBLE);
                activity.clearEditIcon.setVisibility(View.GONE);
                activity.charCountText.setText("");
                activity.charCountText.setVisibility(View.GONE);
                activity.charLimitText.setVisibility(View.GONE);
            }


    }
}
