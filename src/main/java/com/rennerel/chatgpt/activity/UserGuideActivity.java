/*
 * Runs a guided tour over a static mock of the chat screen. onCreate inflates the layout, binds
 * the mock's views and loads their drawables. It then posts a UserGuideStepRunnable for step 0
 * onto the hint card, which starts the tour once onCreate has returned. The dim overlay is wired
 * to a ContactUsClickListener with code 8. The sample chat shows the current date and time. When
 * the last step's dialog closes, onDialogClosed opens a full-screen tooltip dialog. A
 * DelayedDismissTask with code 12 is scheduled to handle that dialog two seconds later.
 */
package com.rennerel.chatgpt.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennerel.chatgpt.R;

import app.tasks.DelayedDismissTask;

import app.listeners.UserGuideStepRunnable;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ContactUsClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

public class UserGuideActivity extends AppCompatActivity {

    public ConstraintLayout historyHint, messageHint,sampleMessage,headerHint;
    public ImageView primaryActionButton, volumeIcon, micImage, sendPromptImage;
    public ImageView businessImage,travelImage,contentCreatorImage,professionalWorkImage,personalImprovementImage, educationImage;
    public ImageView appIcon, questionDismissImage, questionImage, historyButton, aiGuideQuestionImage, searchImage, newChatImage;
    public ImageView logoImage, categoryOneImage,categoryTwoImage,categoryThreeImage,categoryFourImage,categoryFiveImage,categorySixImage;
    public ImageView secondaryActionButton;
    public CardView highlightedHeader;
    public TextView chatTimeText, responseTimeText, sampleMessageText, headerTitle, historyHintText, suggestionQuestionText;
    public final  static  int defaultValue = 0;
    public String emptyText = "";
    public String currentStep = "";
    public ConstraintLayout slidingContainer,highlightedToolbar, headerHighlight, hintCard, suggestionPanel, suggestionQuestion;
    public View bottomOverlay,inputOverlay,headerOverlay,suggestionOverlay,dimOverlay;
    public ConstraintLayout actionHint,suggestionHint;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup below; otherwise every findViewById returns
        // null.
        setContentView(R.layout.activity_user_guide);

        // The fields are filled from ids whose names differ from the field names. Which view a
        // field holds is fixed only by the id passed here.
        historyButton = findViewById(R.id.u_g_history_image);
        appIcon = findViewById(R.id.user_guide_app_icon);
        volumeIcon = findViewById(R.id.user_guide_volume_icon);
        primaryActionButton = findViewById(R.id.user_guide_more_icon);
        logoImage = findViewById(R.id.u_g_r_l_i);
        aiGuideQuestionImage = findViewById(R.id.u_g_ai_guide_q_image);
        searchImage = findViewById(R.id.u_g_s_i);
        newChatImage = findViewById(R.id.re_n_c_image);
        businessImage = findViewById(R.id.business_image);
        travelImage = findViewById(R.id.travel_image);
        contentCreatorImage = findViewById(R.id.content_creator_image);
        professionalWorkImage = findViewById(R.id.pre_work_image);
        personalImprovementImage = findViewById(R.id.pre_im_image);
        educationImage = findViewById(R.id.education_image);
        micImage = findViewById(R.id.u_g_google_mic);
        sendPromptImage = findViewById(R.id.u_g_send_prompt);
        headerTitle = findViewById(R.id.business_text);
        headerHint = findViewById(R.id.business_guide_info);
        highlightedToolbar = findViewById(R.id.constraint_business);
        hintCard = findViewById(R.id.bottom_sheet_user_guide);
        dimOverlay = findViewById(R.id.foreground_view_u_g);
        suggestionPanel = findViewById(R.id.category_sub_info);
        suggestionQuestion = findViewById(R.id.business_category_one);
        suggestionHint = findViewById(R.id.s_g_questions_guide);
        categoryOneImage = findViewById(R.id.category_one_image);
        categoryTwoImage = findViewById(R.id.category_two_image);
        categoryThreeImage = findViewById(R.id.category_three_image);
        categoryFourImage = findViewById(R.id.category_four_image);
        categoryFiveImage = findViewById(R.id.category_five_image);
        categorySixImage = findViewById(R.id.category_six_image);
        questionDismissImage = findViewById(R.id.user_guide_question_dismiss);
        questionImage = findViewById(R.id.user_guide_image_question);
        historyHint = findViewById(R.id.u_g_t_l);
        chatTimeText = findViewById(R.id.chat_time_user_guide);
        headerHighlight = findViewById(R.id.constraint_business_);
        inputOverlay = findViewById(R.id.inner_view_one);
        headerOverlay = findViewById(R.id.inner_view_two);
        highlightedHeader = findViewById(R.id.card_business);
        suggestionOverlay = findViewById(R.id.inner_view_three);
        responseTimeText = findViewById(R.id.u_g_chat_response_time);
        sampleMessage = findViewById(R.id.user_guide_response);
        slidingContainer = findViewById(R.id.constraint_user_guide);
        secondaryActionButton = findViewById(R.id.back_image);
        sampleMessageText = findViewById(R.id.u_g_chat_response);
        findViewById(R.id.user_guide_top_constraint);
        bottomOverlay = findViewById(R.id.view_top);
        messageHint = findViewById(R.id.more_guide_info);
        actionHint = findViewById(R.id.back_to_main_chat);
        historyHintText = findViewById(R.id.text_all_conversation);
        suggestionQuestionText = findViewById(R.id.category_one);
        findViewById(R.id.constraint_u_g);

        // As in the settings screen, one try covers all assignments, so a failure stops the rest
        // silently. The business picture and the sample question share the same drawable. Category
        // one gets a send symbol and categories two to six get the premium icon.
        try {
            appIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_sign_andorid, null));
            primaryActionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_more_vert_24, null));
            volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_volume_up_24, null));
            micImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_keyboard_voice_24, null));
            sendPromptImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_send_24, null));
            historyButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_menu_24, null));
            aiGuideQuestionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_question_mark_24, null));
            searchImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_search_24, null));
            logoImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_white, null));
            newChatImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_outline_add_box_24, null));
            businessImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.artboard, null));
            questionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.artboard, null));
            travelImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.travel_guide, null));
            contentCreatorImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.writing_tutor, null));
            professionalWorkImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.professional_work, null));
            personalImprovementImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.personal_improvement, null));
            educationImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.student_life, null));
            categoryOneImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_question_send_24, null));
            categoryTwoImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.premium_icon, null));
            categoryThreeImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.premium_icon, null));
            categoryFourImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.premium_icon, null));
            categoryFiveImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.premium_icon, null));
            categorySixImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.premium_icon, null));
            questionDismissImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            secondaryActionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_arrow_back_ios_24, null));
        } catch (Exception ignore) {
        }

        // Posting to the hint card's queue runs step 0 on the UI thread after onCreate returns,
        // not inside it. The runnable receives this activity and the step number.
        hintCard.post(new UserGuideStepRunnable(UserGuideActivity.this, 0));


        // Here the code comes first and the activity second, the reverse of the argument order
        // used for SettingsClickListener.
        dimOverlay.setOnClickListener(new ContactUsClickListener(8, UserGuideActivity.this));

        // The pattern has no explicit locale, so the month name follows the device language. A day
        // of 5 prints as "05", followed by a comma and the four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
        String currentDate = format.format(new Date());
        chatTimeText.setText(currentDate);

        // A fixed English locale keeps the AM/PM marker in English on every device. "hh" is the
        // 12-hour clock with two digits, so 14:07 prints as "02:07 PM".
        SimpleDateFormat converter = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // The calendar is set to the current instant, so the formatted time matches the moment the
        // screen was created.
        calendar.setTimeInMillis(new Date().getTime());
        String currentTime = converter.format(calendar.getTime());
        responseTimeText.setText(currentTime);

    }

    // The sample history dialog of the last step has closed: the tour ends with the tooltip.
    public final void onDialogClosed() {
        showTooltipDialog();
    }

    // Shows a full-screen tooltip dialog that is handled again after two seconds
    public final void showTooltipDialog(){
        // A new dialog is built on each call; nothing keeps a reference to it except the delayed
        // task below.
        Dialog dialog = new Dialog(UserGuideActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, neither the back key nor a touch outside closes the dialog. It
        // stays until code dismisses it, such as the task scheduled at the end.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.tooltip_dialog);
        Window window = dialog.getWindow();
        // MATCH_PARENT in both directions plus a transparent window background lets tooltip_dialog
        // cover the whole screen without the default dialog frame. The window calls work here
        // because setContentView has already run.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The lookup comes after show() and after the content view was set. If the id were
        // missing from tooltip_dialog, image would be null, and the catch below would absorb the
        // failure.
        ImageView image = dialog.findViewById(R.id.robot_image);
        try {
            // Like the other drawable loads, a failure here is swallowed and the dialog stays up
            // without the image.
            image.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.group_4,null));
        }catch (Exception ignore){}

        // The no-argument Handler uses the calling thread's looper. Called from the UI thread, the
        // task runs there after 2000 ms, with this activity, the code 12 and the dialog to act on.
        new Handler().postDelayed(new DelayedDismissTask(UserGuideActivity.this, 12, dialog), 2000);

    }
}
