/*
 * Restyles the chat room's send area and character counter on the ChatRoomActivity it was built
 * with, on every edit of the prompt box. onTextChanged first switches between a typing look and an
 * idle look. When text is present, it writes the length into chatTextLimit and shows the tier's
 * limit in chatTextLimitFb. It then colours both labels by comparing the count with the premium or
 * standard limit from App.appConfig. The watcher keeps no state of its own; everything lives in
 * the activity's views.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.core.AppHelper;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.application.App;

/**
 * Only onTextChanged does work, so the styling follows each change as it is reported; the other
 * TextWatcher callbacks are empty.
 */
public final class ChatCharCountWatcher implements TextWatcher {
    public final ChatRoomActivity activity;

    public ChatCharCountWatcher(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ChatRoomActivity activity = this.activity;

            // With at least one character, the send area turns light_green, the mic hides and the
            // clear button shows. Null or empty input restores edit_constraint_color and the mic,
            // and hides the clear button.
            if (s != null && s.length() > 0) {
                activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                        activity.getResources(), R.color.light_green, null));
                activity.chatGoogleMic.setVisibility(View.GONE);
                activity.chatClearEditText.setVisibility(View.VISIBLE);
            } else {
                // Handle the case where there is no text
                activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                        activity.getResources(), R.color.edit_constraint_color, null));
                activity.chatGoogleMic.setVisibility(View.VISIBLE);
                activity.chatClearEditText.setVisibility(View.GONE);
            }
            // This second pass over the same condition also drives the counter. The limit check
            // below may therefore override the background set here, for example turning it back to
            // edit_constraint_color when the text is over the limit.
            if (s != null && s.length() > 0) {
                activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                        activity.getResources(), R.color.light_green, null));
                activity.chatGoogleMic.setVisibility(View.GONE);
                activity.chatClearEditText.setVisibility(View.VISIBLE);
                // The count is stored as text and read back with Long.parseLong in the checks
                // below, so this label must hold digits only at that point; for a 12-character
                // prompt it reads "12".
                activity.chatTextLimit.setText(String.valueOf(s.length()));

                // Premium users see preCharLimit and everyone else sees charLimit. The slash
                // prefix makes the two labels read as a count over a limit.
                if (!activity.chatTextLimitFb.getText().toString().equals(App.appConfig.charLimit)) {
                    if (AppHelper.isPremiumUser(activity)) {
                        activity.chatTextLimitFb.setText("/" + App.appConfig.preCharLimit);
                    } else {
                        activity.chatTextLimitFb.setText("/" + App.appConfig.charLimit);
                    }
                }

                // The comparison is inclusive. If charLimit were 500, a non-premium user at 500
                // characters keeps light_green and black labels. At 501 characters the background
                // returns to edit_constraint_color and both labels turn red.
                if (AppHelper.isPremiumUser(activity)) {
                    if (Long.parseLong(activity.chatTextLimit.getText().toString())
                            <= App.appConfig.preCharLimit) {
                        activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.light_green, null));
                        activity.chatTextLimit.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.black, null));
                        activity.chatTextLimitFb.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.black, null));
                    } else {
                        activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.edit_constraint_color, null));
                        // Only the over-limit branch sets the counter and limit labels VISIBLE
                        // here; the within-limit branch leaves their visibility unchanged.
                        activity.chatTextLimitFb.setVisibility(View.VISIBLE);
                        activity.chatTextLimit.setVisibility(View.VISIBLE);
                        activity.chatTextLimit.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.red, null));
                        activity.chatTextLimitFb.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.red, null));
                    }
                } else {
                    if (Long.parseLong(activity.chatTextLimit.getText().toString())
                            <= App.appConfig.charLimit) {
                        activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.light_green, null));
                        activity.chatTextLimit.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.black, null));
                        activity.chatTextLimitFb.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.black, null));
                    } else {
                        activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.edit_constraint_color, null));
                        activity.chatTextLimitFb.setVisibility(View.VISIBLE);
                        activity.chatTextLimit.setVisibility(View.VISIBLE);
                        activity.chatTextLimit.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.red, null));
                        activity.chatTextLimitFb.setTextColor(ResourcesCompat.getColor(
                                activity.getResources(), R.color.red, null));
                    }
                }
            } else {
                // Handle the case where there is no text
                activity.chatSendPromptLayout.setBackgroundColor(ResourcesCompat.getColor(
                        activity.getResources(), R.color.edit_constraint_color, null));
                activity.chatGoogleMic.setVisibility(View.VISIBLE);
                activity.chatClearEditText.setVisibility(View.GONE);
                // Empty input blanks and hides both labels. The parse above runs only on the
                // non-empty path, so it never reads this empty counter.
                activity.chatTextLimit.setText("");
                activity.chatTextLimit.setVisibility(View.GONE);
                activity.chatTextLimitFb.setVisibility(View.GONE);
            }


    }
}
