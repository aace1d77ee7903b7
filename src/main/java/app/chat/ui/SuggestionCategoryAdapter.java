/*
 * Adapts a list of Suggestion items to rows of a RecyclerView. Creating a holder first reapplies
 * the saved theme preference through AppCompatDelegate, then inflates the row layout. Binding
 * fills the title, loads the category image with Glide and attaches a nested
 * SuggestionQuestionAdapter for the row's questions, flagged with the item's isPro value. That
 * nested adapter's listener is a SuggestionAdapterListener built with this adapter. Rows are
 * marked non-recyclable on every bind.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrefsStore;
import model.Suggestion;
import com.rennerel.chatgpt.R;

import java.util.ArrayList;

/**
 * Lists suggestion categories. Each row shows a title, an image and a nested vertical list of
 * question chips.
 */
public final class SuggestionCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<Suggestion> suggestions;
    /**
     * callback is never set here and stays null until the owner assigns it.
     */
    public ItemListener callback;
    /**
     * prefs is replaced with a new PrefsStore each time a holder is created.
     */
    public PrefsStore prefs;

    /**
     * The activity is stored as a plain Activity; both the Glide load and the nested adapters take
     * it as their context.
     */
    public SuggestionCategoryAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<Suggestion> suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The theme preference is read again every time a holder is created. "System", "Dark" and
        // "Light" each set their night mode; any other value skips the call.
        prefs=new PrefsStore(activity);
        // Example: a stored value of "Dark" fails the first equals and matches the second, setting
        // MODE_NIGHT_YES; readString is called once for each branch tested.
        if (prefs.readString("ThemeChan").equals("System")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (prefs.readString("ThemeChan").equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = androidx.activity.e_2.l(parent, R.layout.suggestion_list_layout, parent, false);
        return new SuggestionViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;

        // setIsRecyclable(false) keeps RecyclerView from returning this holder to its pool for
        // reuse, at the cost of inflating a fresh row for each position that scrolls in.
        suggestionViewHolder.setIsRecyclable(false);
        if (suggestions.get(position) != null && !suggestions.isEmpty()) {
            // Each part of the row is filled only when its field is non-null and non-empty.
            // Otherwise the recycled holder keeps whatever it last showed.
            if (suggestions.get(position).catName != null && !suggestions.get(position).catName.isEmpty()) {
                suggestionViewHolder.title.setText(suggestions.get(position).catName);
            }
               if (suggestions.get(position).questions != null && !suggestions.get(position).questions.isEmpty()) {
                    ArrayList<String> questions = suggestions.get(position).questions;
                    // isPro is passed to the nested adapter unchanged; this class never reads it
                    // otherwise.
                    boolean isPremium = suggestions.get(position).isPro;
                    // A new layout manager and SuggestionQuestionAdapter are created on every bind, replacing
                    // the ones from the row's previous item.
                    suggestionViewHolder.questions.setHasFixedSize(true);
                    suggestionViewHolder.questions.setNestedScrollingEnabled(true);
                    suggestionViewHolder.questions.setLayoutManager(new LinearLayoutManager(activity));

                    SuggestionQuestionAdapter chipAdapter = new SuggestionQuestionAdapter(activity, questions, isPremium);
                    suggestionViewHolder.questions.setAdapter(chipAdapter);
                    // The listener is set after setAdapter, so the nested adapter holds no
                    // listener until this line runs.
                    chipAdapter.listener = new SuggestionAdapterListener(this);
                }
                if (suggestions.get(position).iconUrl != null && !suggestions.get(position).iconUrl.isEmpty()) {
                    String image = suggestions.get(position).iconUrl;
                    // The image is loaded with the application context, so the Glide request is
                    // not tied to the activity's lifecycle.
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(image).into(suggestionViewHolder.image);
                }
            }

    }

    @Override
    public int getItemCount() {
        // One row per suggestion, including null entries; a null entry binds nothing.
        return suggestions.size();
    }

    /**
     * Holds the three views found once in the row layout: the category image, the title and the
     * nested questions list.
     */
    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final RecyclerView questions;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image_cat_name);
            title=itemView.findViewById(R.id.text_cat_name);
            questions=itemView.findViewById(R.id.suggestion_question);

        }

    }



    /**
     * ItemListener declares no methods.
     */
    public interface ItemListener {
    }
}
