/*
 * Applies a question picked from the AI guide to the home screen. The prompt goes into promptEdit
 * with sourceTag "Guide", the bottom sheet collapses, and a card shows the question, its image
 * (loaded via Glide) and a coloured description. After a 5 second delay the card slides down 500
 * pixels and then ScreenUpdateRunnable runs. The card's close icon gets a GuideCardCloseListener
 * tied to this listener.
 */
package app.listeners;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import chat.ui.AiGuideFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;

public final class PromptClickListener implements AiGuideFragment.OnQuestionPickedListener {
    public final HomeActivity homeActivity;

    public PromptClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onQuestionPicked(String prompt, String question, String imageUrl) {

        HomeActivity homeActivity = this.homeActivity;

            Log.d(homeActivity.logTag, "Prompt: clicked");
            homeActivity.promptEdit.clearFocus();
            homeActivity.sourceTag = "Guide";
            homeActivity.promptEdit.setText("");

            homeActivity.promptEdit.setText(prompt);
            homeActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            homeActivity.selectedGuideCard.setVisibility(View.VISIBLE);
            homeActivity.selectedGuideText.setText(question);
            com.bumptech.glide.Glide.with(homeActivity.getApplicationContext()).load(imageUrl).into(homeActivity.selectedGuideImage);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            int textColor = ResourcesCompat.getColor(homeActivity.getResources(), R.color.white_point_six, null);
            int highlightColor = ResourcesCompat.getColor(homeActivity.getResources(), R.color.white, null);

            SpannableString prefix = new SpannableString("You have chosen ");
            // Span ends are the literal lengths of the strings: 16 for this prefix and 70 for the
            // suffix below. Editing either text requires updating its number, because an end past
            // the string's length makes setSpan throw.
            prefix.setSpan(new ForegroundColorSpan(textColor), 0, 16, 0);
            sb.append(prefix);

            sb.append(" ");

            SpannableString body = new SpannableString(question);
            // This span uses the question's own length, so any question fits. It is drawn in white
            // against the dimmer white_point_six of the surrounding text.
            body.setSpan(new ForegroundColorSpan(highlightColor), 0, question.length(), 0);
            sb.append(body);

            SpannableString suffix = new SpannableString(". You can either modify this prompt or send it as is to get a response");
            suffix.setSpan(new ForegroundColorSpan(textColor), 0, 70, 0);
            sb.append(suffix);

            homeActivity.descText.setText(sb, TextView.BufferType.SPANNABLE);

            // The animation starts without an explicit start() call. The runnable passed to
            // withEndAction runs only after the delayed slide finishes.
            homeActivity.selectedGuideCard.animate()
                    .translationY(500)
                    .setStartDelay(5000)
                    .withEndAction(new ScreenUpdateRunnable(27,this));
            homeActivity.clearGuideIcon.setOnClickListener(new GuideCardCloseListener(6,this));

    }


}
