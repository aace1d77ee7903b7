/*
 * Handles every click on the home chat screen, picking one of a dozen actions by the code given at
 * construction and working directly on the views, preferences and chat state of the HomeActivity
 * it holds. Some branches build UI on the spot: the chat-history dialog, the overflow popup and
 * the speech-recognition intent. Those branches hand later taps to other listeners, such as
 * HomeDialogListener and HomePopupMenuListener. Other branches change the activity's state.
 * Regenerate appends a wait placeholder and calls requestApi, send routes to sendPrompt or
 * sendPromptWithLimit, and the default branch reverses the search-mode entry that
 * HomePopupMenuListener starts.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.application.App;

import app.chat.ui.GuideQuestionAdapter;
import app.core.AppHelper;
import app.core.PrefsStore;
import app.dispatch.AnimationEndAction;
import model.ChatMessage;
import model.PromptItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so an instance always runs the same branch. Codes 0 to 10 have
     * their own cases, and any other value, negative included, falls to the home-search exit in
     * default.
     */
    public final int action;
    /**
     * The listener keeps no state of its own. Every branch reads and writes fields on this
     * activity.
     */
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int systemTheme;
        Drawable icon;
        switch (this.action) {
            case 0:
                // Premium users may always regenerate; others only while under the free chat limit
                activity.regenerateButton.setClickable(false);
                if (AppHelper.isPremiumUser(activity)) {
                    // A premium user with no stored lastPrompt gets no request. Only clickability
                    // is restored.
                    if (activity.lastPrompt != null && !activity.lastPrompt.isEmpty()) {
                        activity.regenerateButton.setVisibility(View.GONE);
                        activity.regenerateButton.setClickable(true);
                        // Swaps the send row for the wait row and hides the regenerate button
                        // before the request goes out.
                        activity.waitPromptLayout.setVisibility(View.VISIBLE);
                        activity.sendPromptLayout.setVisibility(View.GONE);
                        // The placeholder has type wait with an empty key, prompt and response. It
                        // is appended at the end of chatMessages so the list shows a pending entry
                        // while requestApi resends lastPrompt tagged regenerateResponse.
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.type = "wait";
                        chatMessage.key = "";
                        chatMessage.setDate(new Date());
                        chatMessage.setPrompt("");
                        chatMessage.setResponse("");
                        activity.chatMessages.add(chatMessage);
                        activity.chatAdapter.notifyItemRangeInserted(activity.chatMessages.size() - 1, activity.chatMessages.size());
                        activity.requestApi(activity.lastPrompt, "regenerateResponse");
                        return;
                    } else {
                        activity.regenerateButton.setClickable(true);
                        return;
                    }
                } else if (App.userData.promptsCount >= App.appConfig.freeInput) {
                    activity.regenerateButton.setClickable(true);
                    Intent intent = new Intent(activity, PremiumActivity.class);
                    intent.putExtra("From", "ChatExceed");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    return;
                } else if (activity.lastPrompt == null || activity.lastPrompt.isEmpty()) {
                    activity.regenerateButton.setClickable(true);
                    return;
                } else {
                    // A free user under the limit runs the same steps as the premium path above.
                    activity.regenerateButton.setVisibility(View.GONE);
                    activity.regenerateButton.setClickable(true);
                    activity.waitPromptLayout.setVisibility(View.VISIBLE);
                    activity.sendPromptLayout.setVisibility(View.GONE);
                    ChatMessage chatMessage2 = new ChatMessage();
                    chatMessage2.type = "wait";
                    chatMessage2.key = "";
                    chatMessage2.setDate(new Date());
                    chatMessage2.setPrompt("");
                    chatMessage2.setResponse("");
                    activity.chatMessages.add(chatMessage2);
                    activity.chatAdapter.notifyItemRangeInserted(activity.chatMessages.size() - 1, activity.chatMessages.size());
                    activity.requestApi(activity.lastPrompt, "regenerateResponse");
                    return;
                }
            case 1:
                HomeActivity homeActivity = activity;
                homeActivity.getClass();
                // Home_Nav_tap is logged before the dialog is built and Home_Nav_view after show,
                // so the two events bracket the dialog opening.
                AppHelper.logAnalyticsEvent(homeActivity, "Home_Nav_tap");
                Dialog dialog = new Dialog(homeActivity);
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Tapping outside and pressing back both cancel the dialog, which runs the cancel
                // and dismiss listeners set at the end of this case.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.chat_room_history_dialog);
                Window dialogWindow = dialog.getWindow();
                // The window fills the screen with a transparent background, and the status and
                // navigation bars take card_background_color.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setStatusBarColor(ResourcesCompat.getColor(homeActivity.getResources(), R.color.card_background_color, null));
                dialogWindow.setNavigationBarColor(ResourcesCompat.getColor(homeActivity.getResources(), R.color.card_background_color, null));
                dialogWindow.setWindowAnimations(R.style.animation);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                AppHelper.logAnalyticsEvent(homeActivity, "Home_Nav_view");
                try {
                    // menuOverlay is tinted with black_alpha_color, raised to elevation 65 and
                    // shown. An exception here is ignored and the dialog stays open.
                    homeActivity.menuOverlay.setBackgroundColor(ResourcesCompat.getColor(homeActivity.getResources(), R.color.black_alpha_color, null));
                    homeActivity.menuOverlay.setElevation(65.0f);
                    homeActivity.menuOverlay.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                ImageView close = dialog.findViewById(R.id.chat_back_image);
                ImageView create = dialog.findViewById(R.id.new_conversation_image);
                ImageView empty = dialog.findViewById(R.id.empty_conversation_image);
                RecyclerView chatRv = dialog.findViewById(R.id.rv_chat_history);
                View outMain = dialog.findViewById(R.id.outside_constraint);
                View newConv = dialog.findViewById(R.id.create_new_conversation);
                View emptyLayout = dialog.findViewById(R.id.linear_empty_conversation);
                // Any exception while setting these drawables or reading the theme is ignored, so
                // the list, empty state and listeners below are still wired.
                try {
                    newConv.setBackground(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.create_conversation_history_backgroiund, null));
                    close.setImageDrawable(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.ic_baseline_cancel_white_24, null));
                    create.setImageDrawable(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.ic_round_add_24, null));
                    homeActivity.prefs = new PrefsStore(homeActivity);
                    // Pick the empty-state image that matches the chosen or system theme
                    if (homeActivity.prefs.readString("ThemeChan").equals("System")) {
                        // Undefined and not-night get the light image, and night gets the dark one.
                        systemTheme = homeActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        if (systemTheme == Configuration.UI_MODE_NIGHT_UNDEFINED || systemTheme == Configuration.UI_MODE_NIGHT_NO) {
                            icon = ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.light_mode_folder, null);
                            empty.setImageDrawable(icon);
                        } else if (systemTheme == Configuration.UI_MODE_NIGHT_YES) {
                            empty.setImageDrawable(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.dark_mode_folder, null));
                        }
                    } else if (homeActivity.prefs.readString("ThemeChan").equals("Dark")) {
                        empty.setImageDrawable(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.dark_mode_folder, null));
                    } else if (!homeActivity.prefs.readString("ThemeChan").equals("Light")) {
                    } else {
                        icon = ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.light_mode_folder, null);
                        empty.setImageDrawable(icon);
                    }
                } catch (Exception e2) {
                }
                // The repository's chats are copied into a new list that is handed to the adapter.
                // Whether it is empty picks the empty layout or the list.
                ArrayList<PromptItem> chatRoom = new ArrayList<>(homeActivity.chatRepository.getChats());
                if (!chatRoom.isEmpty()) {
                    // get(0) runs only inside the non-empty branch, so the index is always in
                    // range.
                    String str = "chatRoom: " + chatRoom.get(0).getMessages().size();
                    Log.d(homeActivity.logTag, str);
                    emptyLayout.setVisibility(View.GONE);
                    chatRv.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    chatRv.setVisibility(View.GONE);
                }
                chatRv.setHasFixedSize(true);
                // A vertical, non-reversed list, so chats appear in the order getChats returns
                // them.
                chatRv.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.VERTICAL, false));
                GuideQuestionAdapter adapter = new GuideQuestionAdapter(homeActivity, chatRoom);
                chatRv.setAdapter(adapter);
                // Taps on a history row go to HomeDialogCallback with both the activity and the
                // dialog. The new-conversation row uses HomeDialogListener action 0, which
                // dismisses the dialog and then reopens or creates a chat.
                adapter.listener = new HomeDialogCallback(activity, dialog);
                newConv.setOnClickListener(new HomeDialogListener(activity, dialog, 0));
                // The close icon and the outside area dismiss through the same listener class with
                // different codes, 0 and 1.
                close.setOnClickListener(new DismissDialogListener(dialog, 0));
                outMain.setOnClickListener(new DismissDialogListener(dialog, 1));
                // Dismiss and cancel each get their own activity-bound listener, so both ways of
                // closing reach the activity.
                dialog.setOnDismissListener(new ActivityDismissListener(activity, 0));
                dialog.setOnCancelListener(new HomeCancelListener(activity));
                return;
            case 2:
                HomeActivity homeActivity2 = activity;
                homeActivity2.getClass();
                // A free-form recognition request is launched through the activity's
                // resultLauncher, so the recognized text comes back to the callback registered
                // with that launcher.
                Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                speechIntent.putExtra("android.speech.extra.LANGUAGE", "en_US");
                speechIntent.putExtra("android.speech.extra.PROMPT", "Okay, I am listening");
                // If launching throws, for example when no recognizer is available, a toast is
                // shown instead and nothing else changes.
                try {
                    homeActivity2.resultLauncher.launch(speechIntent);
                    return;
                } catch (Exception e3) {
                    AppHelper.showToast(homeActivity2, "Microphone not supported by device", "", "SINGLE");
                    return;
                }
            case 3:
                // Only the stored value Yes counts as on. Any other value, including No, is
                // treated as off, so this tap turns reading on.
                if (activity.prefs.readString("IsSpeakable").equals("Yes")) {
                    activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_mute_24, null));
                    activity.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.edit_constraint_color, null)));
                    AppHelper.showToast(activity, "Read Out Loud Disabled", "AI will stop reading out responses loudly", "DOUBLE");
                    // The icon, tint and toast update before the new preference value is written.
                    activity.prefs.writeString("IsSpeakable", "No");
                    AppHelper.logAnalyticsEvent(activity, "Home_Voice_off");
                    return;
                }
                activity.volumeIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_volume_up_24, null));
                activity.volumeIcon.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.black_white_color, null)));
                AppHelper.showToast(activity, "Read Out Loud Enabled", "AI will start reading out responses loudly", "DOUBLE");
                activity.prefs.writeString("IsSpeakable", "Yes");
                AppHelper.logAnalyticsEvent(activity, "Home_Voice_on");
                return;
            case 4:
                HomeActivity homeActivity3 = activity;
                homeActivity3.getClass();
                // A new popup is built and inflated on each tap and shown as a drop-down under the
                // tapped view.
                PopupWindow popupWindow = new PopupWindow(homeActivity3);
                LayoutInflater inflater = (LayoutInflater) homeActivity3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.setting_menu_layout, null);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(popupView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(view);
                TextView settingText = popupView.findViewById(R.id.setting_menu);
                TextView clearText = popupView.findViewById(R.id.clear_chat_menu);
                TextView searchText = popupView.findViewById(R.id.search_menu);
                ImageView settingImage = popupView.findViewById(R.id.setting_image);
                ImageView clearImage = popupView.findViewById(R.id.clear_chat_image);
                ImageView searchImage = popupView.findViewById(R.id.search_home_image);
                View settingConstraint = popupView.findViewById(R.id.constraint_setting_menu);
                // If any icon fails to load it is skipped, and the listeners below are still
                // attached.
                try {
                    settingImage.setImageDrawable(ResourcesCompat.getDrawable(homeActivity3.getResources(), R.drawable.ic_baseline_settings_24, null));
                    clearImage.setImageDrawable(ResourcesCompat.getDrawable(homeActivity3.getResources(), R.drawable.ic_round_delete_24, null));
                    searchImage.setImageDrawable(ResourcesCompat.getDrawable(homeActivity3.getResources(), R.drawable.ic_round_search_24, null));
                } catch (Exception e4) {
                }
                // Each menu row has an image and a text. Both of a row route to
                // HomePopupMenuListener, with 0 and 1 for search, 2 and 3 for settings, and 4 and
                // 5 for clear chat.
                searchImage.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 0));
                searchText.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 1));
                // The setting row's container gets its own listener with code 5, apart from the
                // listeners on its text and image.
                settingConstraint.setOnClickListener(new ContactUsClickListener(5, popupWindow));
                settingText.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 2));
                settingImage.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 3));
                clearText.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 4));
                clearImage.setOnClickListener(new HomePopupMenuListener(activity, popupWindow, 5));
                return;
            case 5:
                // Focus is cleared before the keyboard is hidden, and keyboardCard is hidden last.
                activity.promptEdit.clearFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.promptEdit.getWindowToken(), 0);
                activity.keyboardCard.setVisibility(View.GONE);
                return;
            case 6:
                // sourceTag is reset along with the prompt text, so both are emptied on every
                // clear.
                activity.sourceTag = "";
                activity.promptEdit.setText("");
                // The clear icon is hidden only when it is visible. Both paths then return with
                // the text already emptied.
                if (activity.clearEditIcon.getVisibility() == View.VISIBLE) {
                    activity.clearEditIcon.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                HomeActivity homeActivity4 = activity;
                homeActivity4.getClass();
                // Taps are ignored while App.isGenerating is set, so a second prompt cannot be
                // sent during a response.
                if (App.isGenerating) {
                    return;
                }
                // When offline, the attempt is logged as No_Internet_Send, a toast is shown, and
                // no UI changes.
                if (!AppHelper.isNetworkConnected(homeActivity4)) {
                    AppHelper.logAnalyticsEvent(homeActivity4, "No_Internet_Send");
                    AppHelper.showToast(homeActivity4, "No Internet Connection. Please try again.", "", "SINGLE");
                    return;
                }
                // Both fields must hold text. Only promptEdit is trimmed, so whitespace-only text
                // is rejected there but accepted in charCountText.
                String promptText = homeActivity4.promptEdit.getText().toString().trim();
                String charCount = homeActivity4.charCountText.getText().toString();
                if (promptText == null || promptText.isEmpty() || charCount == null || charCount.isEmpty()) {
                    return;
                }
                // The regenerate button is hidden before either send path runs.
                homeActivity4.regenerateButton.setVisibility(View.GONE);
                // Premium users go straight to sendPrompt. Everyone else goes through
                // sendPromptWithLimit.
                if (AppHelper.isPremiumUser(homeActivity4)) {
                    Log.d(homeActivity4.logTag, "is Premium: ");
                    homeActivity4.sendPrompt();
                    return;
                } else {
                    Log.d(homeActivity4.logTag, "is Not Premium: ");
                    homeActivity4.sendPromptWithLimit();
                    return;
                }
            case 8:
                // When the sheet is collapsed, only a toast is shown. When it is expanded, it
                // collapses. Any other state, such as dragging or settling, does nothing.
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    AppHelper.showToast(activity, "Please wait to complete response.", "", "SINGLE");
                }
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
                return;
            case 9:
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.guideSearchEdit.getWindowToken(), 0);
                androidx.activity.e_2.n(activity.guideSearchLayout, 3000.0f, 200L).withEndAction(new DelayedViewUpdate(activity, 5));
                return;
            case 10:
                // Clears the guide-search text and drops focus. The guide-search layout stays
                // open.
                activity.guideSearchEdit.setText("");
                activity.guideSearchEdit.clearFocus();
                return;
            default:
                // This branch has two steps. A tap with text in homeSearchEdit only clears it and
                // stays in search mode. A tap on an empty field leaves search mode.
                if (!activity.homeSearchEdit.getText().toString().isEmpty()) {
                    activity.homeSearchEdit.setText("");
                    return;
                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.homeSearchEdit.getWindowToken(), 0);
                // homeDefaultLayout is shown at translationX -1500, where the search-entry
                // animation in HomePopupMenuListener left it. homeSearchLayout then slides out to
                // +1500 over 120 ms.
                activity.homeDefaultLayout.setVisibility(View.VISIBLE);
                activity.homeDefaultLayout.setTranslationX(-1500.0f);
                androidx.activity.e_2.m(activity.homeSearchLayout.animate().translationX(1500.0f).setDuration(120)).withStartAction(new DelayedViewUpdate(activity, 16));
                // The bottom views are made visible before their animations start, because search
                // entry set them moving out.
                activity.bottomConstraint.setVisibility(View.VISIBLE);
                activity.lastLayout.setVisibility(View.VISIBLE);
                activity.bottomSheetLayout.setVisibility(View.VISIBLE);
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.regenerateButton, 0.0f, 120)).withEndAction(new DelayedViewUpdate(activity, 17));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.bottomConstraint, 0.0f, 120L)).withEndAction(new AnimationEndAction(8));
                androidx.activity.e_2.m(androidx.activity.e_2.n(activity.lastLayout, 0.0f, 120L)).withEndAction(new AnimationEndAction(9));
                // bottomSheetLayout returns to translationY 0, undoing the 300 offset applied on
                // search entry. The end actions here use AnimationEndAction codes 8 to 10 rather
                // than DelayedViewUpdate.
                androidx.activity.e_2.m(activity.bottomSheetLayout.animate().translationY(0.0f).setDuration(120)).withEndAction(new AnimationEndAction(10));
                return;
        }
    }
}
