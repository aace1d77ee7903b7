/*
 * Drives a multi-stage on-screen guide for UserGuideActivity. Each instance holds a step number,
 * and run() switches on it to show, fade, move or recolour the activity's views. Stages link by
 * building new instances with other step numbers as start or end actions of view animations, so
 * one entry step runs a whole chain, for example 0 → 1 → 20 and 21, or 9 → 15 → 22 and 23. The
 * activity's currentStep text is written only at chain ends: First (21), Fourth (14), Fifth (23),
 * and Second for any unmatched step such as 28. Elevation changes in several steps decide which
 * views draw above the dim overlay.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.GuideQuestionAdapter;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.UserGuideActivity;
import model.PromptItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Runs one stage of the user guide; most stages start the next one when their animation ends.
public final class UserGuideStepRunnable implements Runnable {
    /**
     * Selects the branch of run(). The numbers mean something only through the switch; a value
     * with no case falls to the default, which sets currentStep to Second.
     */
    public final int step;
    /**
     * The activity whose views every step changes; one activity is shared by all instances in a
     * chain.
     */
    public final UserGuideActivity activity;

    /**
     * Every branch touches views, so this must run on the UI thread. The chained steps are given
     * to view animations as start and end actions, which the framework calls there.
     */
    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Moves the hint card up by 80% of its measured height after a 600 ms wait; for
                // example 250 px gives translationY -200. A card not yet measured has height 0 and
                // does not move.
                float heightShow = (float) (activity.hintCard.getMeasuredHeight() * 0.8);
                activity.hintCard.animate().translationY(-heightShow).setDuration(400).setStartDelay(600).withEndAction(new UserGuideStepRunnable(activity, 1));
                break;
            }
            case 1: {
                // The four views are made visible but at alpha 0, so the fades that follow start
                // from invisible without a flash.
                activity.dimOverlay.setVisibility(View.VISIBLE);
                activity.inputOverlay.setVisibility(View.VISIBLE);
                activity.headerOverlay.setVisibility(View.VISIBLE);
                activity.headerHint.setVisibility(View.VISIBLE);

                activity.headerHint.setAlpha(0);
                activity.dimOverlay.setAlpha(0);
                activity.inputOverlay.setAlpha(0);
                activity.headerOverlay.setAlpha(0);

                // Elevation sets draw order: the highlighted header at 100 and the toolbar at 80
                // sit above the header overlay at 10, so they stay uncovered.
                activity.headerOverlay.setElevation(10);
                activity.highlightedHeader.setElevation(100);
                activity.highlightedToolbar.setElevation(80);

                activity.headerHighlight.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white_black_color, null));
                activity.headerHighlight.setAlpha(0);

                activity.headerTitle.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null));

                // Step 20 runs as this starts and brings in the header hint and overlays together;
                // step 21 runs at the end and records First.
                io.realm.internal.k.g(activity.dimOverlay, 0.5F, 350).setStartDelay(0).withStartAction(new UserGuideStepRunnable(activity, 20)).withEndAction(new UserGuideStepRunnable(activity, 21));
                break;
            }
            case 2: {
                // Each fade to 0 ends in its own step (16, 17, 18), which sets that view GONE so
                // it no longer takes space or touches.
                activity.headerHint.animate().alpha(0).setDuration(350).setStartDelay(0).withEndAction(new UserGuideStepRunnable(activity, 16));
                activity.headerHighlight.animate().alpha(0).setDuration(350).setStartDelay(0).withEndAction(new UserGuideStepRunnable(activity, 17));
                io.realm.internal.k.g(activity.inputOverlay, 0, 350).setStartDelay(0);
                io.realm.internal.k.g(activity.headerOverlay, 0, 350).setStartDelay(0).withEndAction(new UserGuideStepRunnable(activity, 18));
                break;
            }
            case 3: {
                activity.suggestionPanel.setVisibility(View.VISIBLE);
                activity.suggestionOverlay.setVisibility(View.VISIBLE);

                activity.suggestionOverlay.setAlpha(0);

                activity.suggestionOverlay.setElevation(10);
                activity.suggestionQuestion.setElevation(10);

                // Starts the suggestion panel 1000 px below its place. The call below is passed
                // -15, step 19 later passes 0, and step 25 then brings in the hint.
                activity.suggestionPanel.setTranslationY(1000);
                androidx.activity.e_2.n(activity.suggestionPanel, -15, 300).withEndAction(new UserGuideStepRunnable(activity, 19));
                break;
            }
            case 4: {
                // Fades out the suggestion hint and overlays with no end action, and restores the
                // normal question background and text colour after step 27 changed them.
                activity.suggestionHint.animate().alpha(0).setDuration(350).setStartDelay(0);
                io.realm.internal.k.g(activity.suggestionOverlay, 0, 350).setStartDelay(0);
                io.realm.internal.k.g(activity.inputOverlay, 0, 350).setStartDelay(0);
                activity.suggestionQuestion.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.suggestion_question_corner, null));

                activity.suggestionQuestionText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null));
                break;
            }
            case 5: {
                // Step 12 runs as the call on the panel starts and leads on to 24 and 26, which
                // clear the earlier guide views and bring the sliding container back.
                androidx.activity.e_2.n(activity.suggestionPanel, 1000, 100).withStartAction(new UserGuideStepRunnable(activity, 12));
                break;
            }
            case 6: {
                io.realm.internal.k.g(activity.bottomOverlay, 0, 350).setStartDelay(0);
                activity.messageHint.animate().alpha(0).setDuration(350).setStartDelay(0);
                break;
            }
            case 7: {
                // Swaps the colours of the two action buttons so the secondary one stands out. Its
                // elevation of 70 lifts it above the dim overlay, while the primary drops to 0.
                activity.messageHint.setVisibility(View.GONE);
                activity.actionHint.setVisibility(View.VISIBLE);
                activity.primaryActionButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                activity.primaryActionButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.white_black_color, null)));
                activity.primaryActionButton.setElevation(0);

                activity.secondaryActionButton.setElevation(70);
                activity.secondaryActionButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.white_black_color, null)));
                activity.secondaryActionButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));

                activity.actionHint.setAlpha(0);
                // Step 13 fades in the bottom overlay and action hint as this starts; step 14
                // records Fourth at the end.
                io.realm.internal.k.g(activity.dimOverlay, 0.5F, 350).setStartDelay(0).withStartAction(new UserGuideStepRunnable(activity, 13)).withEndAction(new UserGuideStepRunnable(activity, 14));
                break;
            }
            case 8: {
                io.realm.internal.k.g(activity.bottomOverlay, 0, 350).setStartDelay(0);
                activity.actionHint.animate().alpha(0).setDuration(350).setStartDelay(0);
                break;
            }
            case 9: {
                activity.secondaryActionButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.white_black_color, null)));
                activity.secondaryActionButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));

                // Slides the container 2000 px to the left after 80 ms; step 15 then resets it to
                // 0 and moves on to the history button.
                activity.slidingContainer.animate().translationX(-2000).setDuration(400).setStartDelay(80).withEndAction(new UserGuideStepRunnable(activity, 15));
                break;
            }
            case 10: {
                io.realm.internal.k.g(activity.bottomOverlay, 0, 350).setStartDelay(0);
                activity.actionHint.animate().alpha(0).setDuration(350).setStartDelay(0);

                activity.historyButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                break;
            }
            case 11: {
                // Ends the overlay stages before opening a full-screen history dialog as the last
                // guide view.
                activity.bottomOverlay.setVisibility(View.GONE);
                activity.actionHint.setVisibility(View.GONE);
                activity.dimOverlay.setVisibility(View.GONE);

                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.chat_room_history_dialog);

                Window window = dialog.getWindow();
                // MATCH_PARENT in both directions with a transparent window background lets the
                // dialog layout fill the screen; the status and navigation bars take the card
                // background colour to match.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), R.color.card_background_color, null));
                window.setNavigationBarColor(ResourcesCompat.getColor(activity.getResources(), R.color.card_background_color, null));
                window.setWindowAnimations(R.style.animation);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                try {
                    // The dim overlay comes back at elevation 65 with a different colour behind
                    // the dialog. Any exception from these view calls is ignored, and the dialog
                    // stays open.
                    activity.dimOverlay.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.black_alpha_color, null));
                    activity.dimOverlay.setElevation(65);
                    activity.dimOverlay.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                ImageView closeImage = dialog.findViewById(R.id.chat_back_image);
                ImageView addImage = dialog.findViewById(R.id.new_conversation_image);
                RecyclerView chatHistoryItems = dialog.findViewById(R.id.rv_chat_history);
                ConstraintLayout emptyLayout = dialog.findViewById(R.id.linear_empty_conversation);
                ConstraintLayout layout = dialog.findViewById(R.id.outside_constraint);
                CardView createNewConversation = dialog.findViewById(R.id.create_new_conversation);
                try {
                    // Exceptions in this block are ignored, so a view absent from the dialog
                    // layout only skips the rest of this styling.
                    createNewConversation.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.card_premium_border_selected_background, null));
                    closeImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_cancel_white_24, null));
                    addImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_add_24, null));
                } catch (Exception ignored) {
                }

                // The list holds one fixed sample title, so the history list view is the one shown
                // and GuideQuestionAdapter gets one row.
                ArrayList<PromptItem> prompts = new ArrayList<>();
                PromptItem item = new PromptItem();
                item.title = "Create description for job postings";
                prompts.add(item);

                if (!prompts.isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    chatHistoryItems.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    chatHistoryItems.setVisibility(View.GONE);
                }
                chatHistoryItems.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                chatHistoryItems.setLayoutManager(layoutManager);
                GuideQuestionAdapter adapter = new GuideQuestionAdapter(activity, prompts);
                chatHistoryItems.setAdapter(adapter);
                // ActivityDismissListener with code 1 is attached for dismissal, and
                // DelayedActionRunnable with code 1 and the dialog is posted to run after 1600 ms
                // on the calling thread's looper.
                dialog.setOnDismissListener(new ActivityDismissListener(activity, 1));
                new Handler().postDelayed(new DelayedActionRunnable(1, dialog), 1600);
                break;
            }
            case 12: {
                // Waits 50 ms and, at the end, runs step 24.
                androidx.activity.e_2.n(activity.hintCard, 0, 150).setStartDelay(50).withEndAction(new UserGuideStepRunnable(activity, 24));
                break;
            }
            case 13: {
                io.realm.internal.k.g(activity.bottomOverlay, 0.5F, 350).setStartDelay(0);
                activity.actionHint.animate().alpha(1).setDuration(350).setStartDelay(0);
                break;
            }
            case 14: {
                // Closes the action-button stage that step 7 started.
                activity.currentStep = "Fourth";
                break;
            }
            case 15: {
                activity.secondaryActionButton.setVisibility(View.GONE);
                activity.historyHint.setVisibility(View.VISIBLE);
                // The history button at elevation 100 draws above the dim overlay and above the
                // hint card at 5, tinted white.
                activity.hintCard.setElevation(5);
                activity.historyButton.setElevation(100);

                activity.historyButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.white, null)));
                activity.historyButton.setVisibility(View.VISIBLE);
                activity.hintCard.setVisibility(View.VISIBLE);
                activity.historyHintText.setText("Tap here to view all of your \nconversations.");
                // Resetting the container to 0 undoes the slide from step 9 before the dim overlay
                // comes in.
                activity.slidingContainer.setTranslationX(0);
                io.realm.internal.k.g(activity.dimOverlay, 0.5F, 350).setStartDelay(0).withStartAction(new UserGuideStepRunnable(activity, 22)).withEndAction(new UserGuideStepRunnable(activity, 23));
                break;
            }
            case 16: {
                activity.headerHint.setVisibility(View.GONE);
                break;
            }
            case 17: {
                activity.headerHighlight.setVisibility(View.GONE);
                break;
            }
            case 18: {
                activity.headerOverlay.setVisibility(View.GONE);
                break;
            }
            case 19: {
                // Runs once the panel call given -15 finishes; passes 0 over 150 ms and then moves
                // to step 25.
                androidx.activity.e_2.n(activity.suggestionPanel, 0, 150).withEndAction(new UserGuideStepRunnable(activity, 25));
                break;
            }
            case 20: {
                activity.headerHint.animate().alpha(1).setDuration(350).setStartDelay(0);
                activity.headerHighlight.animate().alpha(1).setDuration(350).setStartDelay(0);
                io.realm.internal.k.g(activity.inputOverlay, 0.5F, 350).setStartDelay(0);
                io.realm.internal.k.g(activity.headerOverlay, 0.5F, 350).setStartDelay(0);
                break;
            }
            case 21: {
                // Closes the header stage that step 1 started.
                activity.currentStep = "First";
                break;
            }
            case 22: {
                io.realm.internal.k.g(activity.bottomOverlay, 0.5F, 350).setStartDelay(0);
                activity.actionHint.animate().alpha(1).setDuration(350).setStartDelay(0);
                break;
            }
            case 23: {
                // Closes the history-button stage that step 9 started through step 15.
                activity.currentStep = "Fifth";
                break;
            }
            case 24: {
                // Hides every guide view used so far, then slides the container in from 2000 px
                // left to 0 over 400 ms; step 26 follows at the end.
                activity.suggestionPanel.setVisibility(View.GONE);
                activity.inputOverlay.setVisibility(View.GONE);
                activity.headerOverlay.setVisibility(View.GONE);
                activity.suggestionOverlay.setVisibility(View.GONE);
                activity.dimOverlay.setVisibility(View.GONE);
                activity.hintCard.setVisibility(View.GONE);
                activity.historyHint.setVisibility(View.GONE);
                activity.sampleMessage.setVisibility(View.GONE);

                activity.slidingContainer.setTranslationX(-2000);
                activity.slidingContainer.animate().translationX(0).setDuration(400).setStartDelay(80).withEndAction(new UserGuideStepRunnable(activity, 26));
                break;
            }
            case 25: {
                // Made visible at alpha 0 so step 27 can fade it in as the dim overlay call
                // starts.
                activity.suggestionHint.setVisibility(View.VISIBLE);
                activity.suggestionHint.setAlpha(0);
                io.realm.internal.k.g(activity.dimOverlay, 0.5F, 350).setStartDelay(0).withStartAction(new UserGuideStepRunnable(activity, 27));
                break;
            }
            case 26: {
                activity.sampleMessage.setVisibility(View.VISIBLE);
                activity.historyButton.setVisibility(View.GONE);
                activity.secondaryActionButton.setVisibility(View.VISIBLE);
                activity.sampleMessageText.setText("What is the official job title of this role? \nWhich department will this role be a part of?");

                // Formats the current time as 12-hour time with AM/PM in English whatever the
                // device locale; for example 14:05 becomes 02:05 PM.
                DateFormat dateFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(new Date().getTime());
                String time = dateFormat.format(calendar.getTime());
                activity.responseTimeText.setText(time);

                // The dim overlay at 6 keeps the primary button (70) and the bottom overlay (10)
                // above it.
                activity.dimOverlay.setElevation(6);
                activity.primaryActionButton.setElevation(70);
                activity.primaryActionButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.white_black_color, null)));
                activity.primaryActionButton.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                activity.dimOverlay.setVisibility(View.VISIBLE);
                activity.messageHint.setVisibility(View.VISIBLE);
                activity.bottomOverlay.setVisibility(View.VISIBLE);

                activity.bottomOverlay.setAlpha(0);
                activity.messageHint.setAlpha(0);
                activity.bottomOverlay.setElevation(10);
                // Hands over to UserGuideRunnable, with code 1 as the overlay call starts and code
                // 0 when it ends; this chain does not write currentStep itself.
                io.realm.internal.k.g(activity.dimOverlay, 0.5F, 350).setStartDelay(0).withStartAction(new UserGuideRunnable(activity, 1)).withEndAction(new UserGuideRunnable(activity, 0));
                break;
            }
            case 27: {
                // The end of this hint fade runs step 28, which has no case, so the default sets
                // currentStep to Second.
                activity.suggestionHint.animate().alpha(1).setDuration(350).setStartDelay(0).withEndAction(new UserGuideStepRunnable(activity, 28));
                activity.suggestionQuestion.animate().alpha(1).setDuration(350).setStartDelay(0);
                io.realm.internal.k.g(activity.suggestionOverlay, 0.5F, 350).setStartDelay(0);
                io.realm.internal.k.g(activity.inputOverlay, 0.5F, 350).setStartDelay(0);

                // A darker question background and text colour highlight the sample question; step
                // 4 swaps them back.
                activity.suggestionQuestion.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.black_question_corner, null));
                activity.suggestionQuestionText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null));
                break;
            }
            // Reached by step 28 and by any step number without its own case.
            default: {
                activity.currentStep = "Second";
                break;
            }
        }
    }

    /**
     * Only stores the activity and the step; nothing happens until run() is called, here always as
     * a start or end action of an animation or from outside this class.
     */
    public UserGuideStepRunnable(UserGuideActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }
}
