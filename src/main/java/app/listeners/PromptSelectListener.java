/*
 * Fills the chat screen when a guide question is picked. The prompt goes into the input field, the
 * bottom sheet collapses, and a card shows the guide's title, its image and a two-colour
 * explanation. It writes straight into fields of the ChatRoomActivity it wraps. After a delay it
 * slides the card away, and it hands the end of that animation and the card's clear button to
 * helper objects built with this listener.
 */
package app.listeners;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import chat.ui.AiGuideFragment;
import click.ClickHandler;
import androidx.core.content.res.ResourcesCompat;

public final class PromptSelectListener implements AiGuideFragment.OnQuestionPickedListener {
    public final ChatRoomActivity activity;

    @Override
    public final void onQuestionPicked(String prompt, String title, String imageUrl) {
        Log.d(this.activity.logTag, "Prompt: clicked  1");
        this.activity.chatResponseText.clearFocus();
        this.activity.chatResponseText.setText("");
        this.activity.chatResponseText.setText(prompt);
        this.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.activity.selectedGuideCardConversation.setVisibility(View.VISIBLE);
        this.activity.selectedGuideTextConversation.setText(title);
        // Glide given the application context ties the image load to the app's lifecycle, not the
        // activity's.
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(imageUrl).into(this.activity.selectedGuideImageConversation);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Resources resources = this.activity.getResources();
        int color = ResourcesCompat.getColor(resources, R.color.white_point_six, null);
        int highlightColor = ResourcesCompat.getColor(this.activity.getResources(), R.color.white, null);
        SpannableString prefix = new SpannableString("You have chosen ");
        // 16 is the full length of "You have chosen ", so the whole prefix gets the dimmer colour;
        // changing the wording means changing this end index too.
        prefix.setSpan(new ForegroundColorSpan(color), 0, 16, 0);
        spannableStringBuilder.append(prefix);
        spannableStringBuilder.append(" ");
        SpannableString body = new SpannableString(title);
        // title must not be null. The span covers all of it, so a 12-character title is coloured
        // from 0 to 12.
        body.setSpan(new ForegroundColorSpan(highlightColor), 0, title.length(), 0);
        spannableStringBuilder.append(body);
        SpannableString suffix = new SpannableString(". You can either modify this prompt or send it as is to get a response");
        // 70 equals the suffix length exactly; setSpan throws IndexOutOfBoundsException if the end
        // passes the text.
        suffix.setSpan(new ForegroundColorSpan(color), 0, 70, 0);
        spannableStringBuilder.append(suffix);
        this.activity.textDecConversation.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // The animator starts by itself. The card waits 5000 ms, moves 500 px down, and only then
        // runs ScreenUpdateRunnable with code 24.
        this.activity.selectedGuideCardConversation.animate().translationY(500.0f).setStartDelay(5000L).withEndAction(new ScreenUpdateRunnable(24, this));
        // Set on every pick, which replaces any earlier click listener on the clear button.
        this.activity.clearGuideImage.setOnClickListener(new ClickHandler(4, this));
    }

    public PromptSelectListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }
}
