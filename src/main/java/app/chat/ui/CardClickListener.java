/*
 * Handles taps from five list adapters and chooses what to do from the kind code given at
 * construction, reading state straight from the adapter's public fields at the stored position.
 * Guide and suggestion taps either pass the pick to a listener or, for locked content and
 * non-premium users, open PremiumActivity. History taps dismiss the home dialog and open
 * ChatRoomActivity for that chat id. Category taps either build a feedback mail for the request
 * row or fill the conversation screen's guide panel with a new SuggestionAdapter. The position is
 * fixed at bind time, so the adapter's list must still hold the same entries when the tap arrives.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;
import app.listeners.DelayedActionRunnable;
import app.listeners.HomeDialogCallback;

import prompt.ChatSuggestion;
import model.PromptItem;
import chat.ui.AiGuideFragment;
import chat.ui.ConversationFragment;
import chat.ui.ConversationAdapterListener;
import chat.ui.SuggestionUseListener;
import chat.ui.SuggestionsFragment;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;

import model.ActAs;

import java.util.ArrayList;

public final class CardClickListener implements View.OnClickListener {
    /**
     * Decides which adapter class the switch casts to. A kind that does not match the adapter's
     * real class throws ClassCastException on click.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Index of the row at the time it was bound.
     */
    public final int position;

    public CardClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 0 is AiGuideAdapter, 1 is GuideQuestionAdapter, 2 is CategoryAdapter and 3 is
        // SuggestionAdapter. Any other value is cast to SuggestionQuestionAdapter.
        switch (kind) {
            // An entry with a null or empty value does nothing. A pro entry sends a non-premium
            // user to PremiumActivity with From=Guide and returns. Every other entry logs
            // Home_AI_Guide_use and passes value, name and imageUrl to AiGuideFragment.listener,
            // which must already be set.
            case 0:
                AiGuideAdapter guideAdapter = (AiGuideAdapter) adapter;
                ArrayList<ActAs> guides = guideAdapter.items;
                if (guides.get(position).value != null && !guides.get(position).value.isEmpty()) {
                    if(guides.get(position).isPro){
                        if(!AppHelper.isPremiumUser(guideAdapter.activity)){
                            Intent intent = new Intent(guideAdapter.activity, PremiumActivity.class);
                            intent.putExtra("From", "Guide");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            guideAdapter.activity.startActivity(intent);
                            return;
                        }else{
                            AppHelper.logAnalyticsEvent(guideAdapter.activity,"Home_AI_Guide_use");
                            Log.d("HomeScreenTAG", "onBindViewHolder: ");
                            Log.d("HomeScreenTAG", "Value: ");
                            AiGuideFragment.listener.onQuestionPicked(guides.get(position).value, guides.get(position).name, guides.get(position).imageUrl);
                        }
                    }else{
                        AppHelper.logAnalyticsEvent(guideAdapter.activity,"Home_AI_Guide_use");
                        Log.d("HomeScreenTAG", "Value: ");
                        AiGuideFragment.listener.onQuestionPicked(guides.get(position).value, guides.get(position).name, guides.get(position).imageUrl);
                    }
                }
                break;
            case 1:
                // The adapter's listener must be a HomeDialogCallback. Its dialog is closed first,
                // and its activity then starts the chat screen.
                GuideQuestionAdapter history = (GuideQuestionAdapter) adapter;
                PromptItem item = history.questions.get(position);
                HomeDialogCallback callback = (HomeDialogCallback) history.listener;
                callback.dialog.dismiss();
                Context context1 = callback.activity;
                AppHelper.logAnalyticsEvent(context1, "Home_Nav_Chat_use");
                Intent chatIntent;
                String from;
                // Both branches open ChatRoomActivity. Only the "from" extra differs: a chat still
                // titled "new Conversation", or one without guide questions, goes on as a free chat.
                if (item.getTitle().equals("new Conversation") || item.conversation.getQuestions().isEmpty()) {
                    chatIntent = new Intent(context1, ChatRoomActivity.class);
                    from = "newConversation";
                } else {
                    chatIntent = new Intent(context1, ChatRoomActivity.class);
                    from = "promptHistory";
                }
                // Both extras are set after the branch, so either path sends from and chatId.
                chatIntent.putExtra("from", from);
                chatIntent.putExtra("chatId", item.getId());
                context1.startActivity(chatIntent);
                break;
            case 2:
                CategoryAdapter category = (CategoryAdapter) adapter;
                // The row named Request New Categories is matched by exact text, the same string
                // CategoryAdapter checks when it swaps in the add icon. equals is called on
                // catName, so it must be non-null here.
                if (category.items.get(position).catName.equals("Request New Categories")){
                    AppHelper.logAnalyticsEvent(category.activity,"Add_newcategories");
                    Activity context = category.activity;
                    try {
                        // If there is no signed-in user, getCurrentUser() returns null and the
                        // call throws NullPointerException. The catch below takes it, so no mail
                        // screen opens.
                        if(FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
                            // The body starts with eight newlines, followed by a block with the
                            // user id, the app name, two fixed version fields, the Android release
                            // and the device model.
                            String mailBody = "\n\n\n\n\n\n\n\n"
                                    + "UserID: " + FirebaseAuth.getInstance().getCurrentUser().getUid()
                                    + "\n\nProduct Name: " + context.getResources().getString(R.string.app_name)
                                    + "\n\napp_version_code: 6"
                                    + "\napp_version_name: 1.3"
                                    + "\nos_version : " + "Android " + Build.VERSION.RELEASE
                                    + "\nmodel : " + Build.MODEL;

                            // A send intent typed text/html carries the address, a subject of the
                            // app name and the body. setPackage limits which app can handle it,
                            // and the intent is wrapped in a chooser.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                            i.putExtra(Intent.EXTRA_TEXT, mailBody);
                            i.setType("text/html");
                            i.setPackage("com.google.android.gm");
                            context.startActivity(Intent.createChooser(i, "Send mail"));
                        }
                    }catch (Exception e){
                        io.realm.internal.k.o(e,
                                new StringBuilder().append(CategoryAdapter.class).append(" : layout feedback exception : "),
                                "TAG");
                    }
                }else {
                    // A category with no subcategories does nothing on tap.
                    if (category.items.get(position).subCategories != null && !category.items.get(position).subCategories.isEmpty()) {
                        if (category.items.get(position).catName != null && !category.items.get(position).catName.isEmpty()) {
                            // The event name embeds the category name, so catName Writing gives
                            // DP_Writing_tap.
                            String event = "DP_" + category.items.get(position).catName + "_tap";
                            AppHelper.logAnalyticsEvent(category.activity, event);
                        }
                        // The category adapter's listener must be a ConversationAdapterListener.
                        // Its fragment is the screen whose guide title, image and suggestion list
                        // are filled below.
                        ConversationAdapterListener selection = (ConversationAdapterListener) category.listener;
                        ArrayList<ChatSuggestion> suggestions = category.items.get(position).subCategories;
                        String name = category.items.get(position).catName;
                        String imageUrl = category.items.get(position).imageUrl;
                        boolean proOnly = category.items.get(position).isPro;
                        if (name != null) {
                            ConversationFragment fragment = selection.fragment;
                            fragment.lastQuery = name;
                            fragment.guideTitle.setText(name);
                        }
                        if (imageUrl != null) {
                            Glide.with(io.realm.Realm.getApplicationContext()).load(imageUrl).into(selection.fragment.guideImage);
                        }
                        // suggestions was already checked as non-empty at the outer test and is
                        // the same list, so this branch always runs.
                        if (!suggestions.isEmpty()) {
                            selection.fragment.suggestionList.setHasFixedSize(true);
                            selection.fragment.suggestionList.setNestedScrollingEnabled(true);
                            ConversationFragment fragment = selection.fragment;
                            RecyclerView suggestionList = fragment.suggestionList;
                            fragment.requireActivity();
                            suggestionList.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                            FragmentActivity fragmentActivity = selection.fragment.requireActivity();
                            // proOnly, the category's isPro flag, becomes SuggestionAdapter's
                            // premiumUser field. When it is true, every row in that list is locked
                            // for non-premium users.
                            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(fragmentActivity, suggestions, proOnly);
                            selection.fragment.suggestionList.setAdapter(suggestionAdapter);
                            if (name != null && !name.isEmpty()) {
                                String event = "DP_" + name + "_view";
                                AppHelper.logAnalyticsEvent(selection.fragment.requireActivity(), event);
                            }
                            // Taps in the new list reach case 3, which calls suggestion.listener
                            // directly, so the listener must be set before any row is tapped.
                            suggestionAdapter.listener = new SuggestionUseListener(selection, name);
                        }
                        // The panel is shown and offset 1000 pixels down before the call below.
                        // The call's end action runs DelayedActionRunnable with code 3 and the
                        // selection.
                        selection.fragment.questionsGuide.setVisibility(View.VISIBLE);
                        selection.fragment.questionsGuide.setTranslationY(1000.0F);
                        androidx.activity.e_2.n(selection.fragment.questionsGuide, -15.0F, 400L)
                                .withEndAction(new DelayedActionRunnable(3, selection));
                    }
                }
                break;
            case 3:
                // A tap goes through when the user is premium, or when the row is not pro and the
                // adapter's premiumUser flag is false. For example, a non-premium user tapping a
                // non-pro row with premiumUser true fails both tests, so PremiumActivity opens
                // with From=Prompt.
                SuggestionAdapter suggestion = (SuggestionAdapter) adapter;
                if (AppHelper.isPremiumUser(suggestion.activity) || (!(suggestion.items.get(position).isPro())) && (!suggestion.premiumUser)) {
                    AppHelper.logAnalyticsEvent(suggestion.activity,"Home_Suggestions_use");
                    suggestion.listener.onSuggestionSelected(suggestion.items.get(position));

                }else {
                    Intent intent = new Intent(suggestion.activity, PremiumActivity.class);
                    intent.putExtra("From", "Prompt");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    suggestion.activity.startActivity(intent);
                }
                break;
            default:
                // Any kind other than 0 to 3 lands here. Access depends only on the whole
                // adapter's isPremium flag, and the picked string goes to
                // SuggestionsFragment.listener.
                SuggestionQuestionAdapter questionAdapter = (SuggestionQuestionAdapter) adapter;
                if(AppHelper.isPremiumUser(questionAdapter.activity) || (!questionAdapter.isPremium)) {
                    AppHelper.logAnalyticsEvent(questionAdapter.activity,"Home_Suggestions_use");
                    String question = questionAdapter.questions.get(position);
                    SuggestionsFragment.listener.onSuggestionPicked(question);
                }else{
                    Intent intent = new Intent(questionAdapter.activity, PremiumActivity.class);
                    intent.putExtra("From", "Prompt");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    questionAdapter.activity.startActivity(intent);
                }
                break;
        }
    }
}
