/*
 * Shows suggestion categories as a vertical list built from App.suggestionList, and swaps to an
 * empty-state view when that list has nothing in it. onCreateView applies the stored theme before
 * inflating, builds the view once per instance, and stores the activity, list, empty view and
 * adapter in static fields. The static updateNoSuggestionVisibility reads those fields, so it acts
 * on whichever instance inflated last.
 */
package chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.SuggestionCategoryAdapter;
import app.core.PrefsStore;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import model.Suggestion;

import java.util.ArrayList;

public class SuggestionsFragment extends Fragment {
    /**
     * Static, and replaced by each instance's first onCreateView.
     */
    public static RecyclerView suggestionList;
    public static FragmentActivity activity;
    public static SuggestionCategoryAdapter adapter;
    public static ConstraintLayout noSuggestionView;
    public static OnSuggestionPickedListener listener;
    public View rootView;
    public PrefsStore prefs;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on an instance's first call; later calls return the cached view.
        if (this.rootView == null) {
            this.prefs = new PrefsStore(requireActivity());
            // Values other than "System", "Dark" and "Light" leave night mode
            // unchanged.
            if (this.prefs.readString("ThemeChan").equals("System")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (this.prefs.readString("ThemeChan").equals("Light")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            // Inflated after the night mode is set, so the new views use the chosen mode.
            this.rootView = inflater.inflate(R.layout.fragment_suggestions, container, false);
            // requireActivity throws IllegalStateException when the fragment is not attached.
            activity = requireActivity();
            suggestionList = (RecyclerView) this.rootView.findViewById(R.id.rv_suggestion);
            noSuggestionView = (ConstraintLayout) this.rootView.findViewById(R.id.constraint_no_suggestion);
            suggestionList.setHasFixedSize(true);
            suggestionList.setNestedScrollingEnabled(true);
            // A single vertical column, unlike the two-column AI guide grid.
            suggestionList.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SuggestionCategoryAdapter(activity, App.suggestionList);
            suggestionList.setAdapter(adapter);
            adapter.callback = new SuggestionAdapterListener();
            // Set once after attaching the adapter so the initial visibility matches
            // App.suggestionList.
            updateNoSuggestionVisibility();
        }
        return this.rootView;
    }

    /**
     * Call only after an instance has inflated, since this uses the static views. Null or empty
     * data shows the empty view and hides the list.
     */
    public static void updateNoSuggestionVisibility() {
        ArrayList<Suggestion> suggestions = App.suggestionList;
        if (suggestions == null || suggestions.isEmpty()) {
            noSuggestionView.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        } else {
            noSuggestionView.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSuggestionPickedListener {
        void onSuggestionPicked(String str);
    }
}
