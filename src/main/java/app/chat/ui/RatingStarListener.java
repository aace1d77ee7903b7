/*
 * Handles clicks on the five rating stars and on the submit control of one chat item, sharing the
 * chosen rating with HomeChatAdapter through its selectedRating string. A star click records its
 * rating and recolours all five star images of the same holder. A submit click reads that string
 * back; an empty rating only shows a prompt, so a star must be clicked first. A five-star submit
 * writes a setting, calls removeRatingItems on the host activity and opens the store page. A lower
 * rating opens a feedback bottom sheet wired with check-box listeners and deletes the chat item's
 * message.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rennerel.chatgpt.R;

import app.listeners.ContactUsClickListener;
import app.core.AppHelper;
import app.listeners.HomeChatCallbacks;

/**
 * Click handler for the rating stars of a chat item. Selectors 0-4 highlight
 * one to five stars; any other selector submits the chosen rating.
 */
public final class RatingStarListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 4 mean one to five stars, and every other value submits.
     */
    public final int selector;
    /**
     * Shared state: onClick reads or writes the adapter's selectedRating, activity, settings,
     * listener and messages.
     */
    public final HomeChatAdapter adapter;
    /**
     * The holder whose five star images are recoloured; its adapter position also picks the
     * message deleted on a lower-rating submit.
     */
    public final HomeChatAdapter.ChatViewHolder viewHolder;

    /**
     * Stores the three values unchecked, so a null adapter or holder fails only on the first
     * click.
     */
    public RatingStarListener(HomeChatAdapter adapter, HomeChatAdapter.ChatViewHolder viewHolder, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Each star case writes the rating as text ("1" to "5") into adapter.selectedRating, which the
        // submit branch reads back. Stars up to the chosen one get month_percent_color and the
        // rest get tab_back_color. For example, selector 2 stores "3", highlights stars one to
        // three and resets four and five.
        switch (selector) {
            case 0: {
                // The adapter's activity supplies the resources for every colour lookup below.
                Context context = adapter.activity;
                // selectedRating is assigned before any tint call, so a swallowed tint failure still
                // leaves the rating recorded.
                try {
                    adapter.selectedRating =  "1";
                    viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    // The stars are tinted in order, so if an earlier tint call throws, the later
                    // stars keep their previous colours.
                    viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                } catch (Exception e) {

                }
                return;
            }
            // Same pattern as case 0 with rating "2": stars one and two are highlighted and three
            // to five are reset.
            case 1: {
                Context context = adapter.activity;
                try {
                    adapter.selectedRating =  "2";
                    viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                } catch (Exception e) {

                }
                return;
            }
            case 2: {
                Context context = adapter.activity;
                try {
                    adapter.selectedRating =  "3";
                    viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                    viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));
                } catch (Exception e) {

                }
                return;
            }
            case 3: {
                Context context = adapter.activity;
                try {
                    adapter.selectedRating = "4";
                    viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.tab_back_color, null)));

                } catch (Exception e) {

                }
                return;
            }
            // Rating "5" highlights all five stars, so no star keeps tab_back_color.
            case 4: {
                Context context = adapter.activity;
                try {
                    adapter.selectedRating =  "5";
                    viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));
                    viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.month_percent_color, null)));

                } catch (Exception e) {

                }
                return;
            }
            default: {
                // Submit: no stars -> toast; five stars -> store page; fewer stars -> feedback sheet.
                boolean empty = adapter.selectedRating.isEmpty();
                // selectedRating must be non-null on entry, since isEmpty on null would throw.
                // This activity is used below for resources, the bottom sheet and the store
                // intent.
                Activity activity = adapter.activity;
                if (!empty) {
                    try {
                        // The stars go back to the unselected colour on both submit paths.
                        // selectedRating is not cleared, so a second submit acts on the same rating even
                        // though no star looks selected.
                        viewHolder.rateOne.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.tab_back_color, null)));
                        viewHolder.rateTwo.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.tab_back_color, null)));
                        viewHolder.rateThree.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.tab_back_color, null)));
                        viewHolder.rateFour.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.tab_back_color, null)));
                        viewHolder.rateFive.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.tab_back_color,null)));
                    } catch (Exception e) {

                    }

                    // Only the exact string "5" counts as the top rating; "1" to "4" all lead to
                    // the feedback sheet.
                    if (adapter.selectedRating.equals("5")) {
                        adapter.settings.writeString("RatingNotCome", "Yes");
                        // The cast needs adapter.listener to be a HomeChatCallbacks; any other
                        // type throws ClassCastException here, before the store page opens.
                        HomeChatCallbacks callbacks = (HomeChatCallbacks) adapter.listener;
                        callbacks.activity.removeRatingItems();
                        // If no app handles the VIEW intent for this URL, nothing opens.
                        try {
                            // The intent action is ACTION_VIEW written as its string value, and
                            // the URL is the store details prefix plus a fixed package id.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.chatgpt")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } else {
                        // A new sheet is built on each lower-rating submit, so every submit shows
                        // an unchecked form.
                        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
                        bottomSheet.setContentView(R.layout.rating_dialog_layout);
                        TextView starText = bottomSheet.findViewById(R.id.star_text_in_di);
                        CheckBox inaccurate = bottomSheet.findViewById(R.id.inaccurate_answer);
                        CheckBox bug = bottomSheet.findViewById(R.id.found_a_bug);
                        CheckBox notEasy = bottomSheet.findViewById(R.id.not_easy_to_use);
                        CheckBox noResponse = bottomSheet.findViewById(R.id.dint_receive_response);
                        CheckBox other = bottomSheet.findViewById(R.id.other);
                        ConstraintLayout constraintTellUs = bottomSheet.findViewById(R.id.constraint_tell_us);
                        ConstraintLayout constraintRateSubmit = bottomSheet.findViewById(R.id.constraint_rate_submit);
                        CardView cardRateSubmit = bottomSheet.findViewById(R.id.card_rate_submit);
                        EditText otherText = bottomSheet.findViewById(R.id.other_ion_text);
                        ImageView cancelButton = bottomSheet.findViewById(R.id.cancel_rate_image);
                        try {
                            cancelButton.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_cancel_24, null));
                        } catch (Exception e) {

                        }
                        // Starting at 0.5 matches what the check-box listeners set when nothing is
                        // checked, so the submit area looks inactive until the first box is
                        // ticked.
                        constraintRateSubmit.setAlpha(0.5f);
                        cancelButton.setOnClickListener(new ContactUsClickListener(10, bottomSheet));
                        // All five check-boxes go to every listener, so the submit area's opacity
                        // always reflects all five boxes, whichever one was clicked.
                        inaccurate.setOnClickListener(new CheckBoxAlphaListener(inaccurate, bug, notEasy, noResponse, other, constraintRateSubmit, 0));
                        // bug and other are passed as first and second box, so the tell-us area
                        // shows while either is checked and hides otherwise; before any click, its
                        // visibility comes from the layout file.
                        bug.setOnClickListener(new CheckBoxVisibilityListener(bug, other, constraintTellUs, inaccurate, notEasy, noResponse, constraintRateSubmit, 0));
                        notEasy.setOnClickListener(new CheckBoxAlphaListener(inaccurate, bug, notEasy, noResponse, other, constraintRateSubmit, 1));
                        noResponse.setOnClickListener(new CheckBoxAlphaListener(inaccurate, bug, notEasy, noResponse, other, constraintRateSubmit, 2));
                        other.setOnClickListener(new CheckBoxVisibilityListener(bug, other, constraintTellUs, inaccurate, notEasy, noResponse, constraintRateSubmit, 1));
                        // The submit card's listener receives the adapter, all five check-boxes,
                        // the free-text field and the sheet itself.
                        cardRateSubmit.setOnClickListener(new FeedbackSubmitListener(adapter, inaccurate, bug, notEasy, noResponse, other, otherText, bottomSheet));

                        // For example, selectedRating "3" gives the heading "Why 3 Star?".
                        starText.setText("Why " + adapter.selectedRating + " Star?");
                        // The sheet is shown before the message is deleted below; the deletion
                        // does not wait for the feedback form.
                        bottomSheet.show();

                        // The message id and position are read from the holder at submit time, so
                        // they follow any shifts in the list since binding.
                        adapter.listener.deleteMessage(adapter.messages.get(viewHolder.getAdapterPosition()).getId(), viewHolder.getAdapterPosition());
                    }
                } else {
                    // Nothing is recoloured or recorded on this path; the user has to tap a star
                    // first.
                    AppHelper.showToast(activity, "Please Select stars first.", "", "SINGLE");
                }
                return;
            }
        }
    }
}
