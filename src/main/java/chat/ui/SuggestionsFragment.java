package chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.SuggestionCategoryAdapter;
import app.core.PrefsStore;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import theme.ThemeHelper;

import model.Suggestion;

import java.util.ArrayList;

/**
 * Works like AiGuideFragment with a single list. Views and adapter are static, so the last
 * inflated instance owns them.
 */
public class SuggestionsFragment extends n_2 {
    public static RecyclerView suggestionList;
    public static q_2 activity;
    public static SuggestionCategoryAdapter adapter;
    public static ConstraintLayout noSuggestionView;
    public static OnSuggestionPickedListener listener;
    public View rootView;
    public PrefsStore sharedPrefeance;

    @Override // androidx.fragment.app.n_2
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
    }

    @Override // androidx.fragment.app.n_2
    public final View w(LayoutInflater layoutHeader, ViewGroup container, Bundle savedInstanceState) {
        // Setup and theme selection run only on the first call; the cached view is returned
        // afterwards.
        if (this.rootView == null) {
            this.sharedPrefeance = new PrefsStore(M());
            // "System", "Dark" and "Light" map to -1, 2 and 1; other values leave night mode
            // unchanged.
            if (this.sharedPrefeance.readString("ThemeChan").equals("System")) {
                ThemeHelper.setNightMode(-1);
            } else if (this.sharedPrefeance.readString("ThemeChan").equals("Dark")) {
                ThemeHelper.setNightMode(2);
            } else if (this.sharedPrefeance.readString("ThemeChan").equals("Light")) {
                ThemeHelper.setNightMode(1);
            }
            this.rootView = layoutHeader.inflate(R.layout.fragment_suggestions, container, false);
            activity = M();
            App appInstance = (App) M().getApplicationContext();
            suggestionList = (RecyclerView) this.rootView.findViewById(R.id.rv_suggestion);
            noSuggestionView = (ConstraintLayout) this.rootView.findViewById(R.id.constraint_no_suggestion);
            suggestionList.setHasFixedSize(true);
            suggestionList.setNestedScrollingEnabled(true);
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
     * data shows the empty view (0, VISIBLE) and hides the list (8, GONE).
     */
    public static void updateNoSuggestionVisibility() {
        ArrayList<Suggestion> suggestions = App.suggestionList;
        if (suggestions == null || suggestions.isEmpty()) {
            noSuggestionView.setVisibility(0);
            suggestionList.setVisibility(8);
        } else {
            noSuggestionView.setVisibility(8);
            suggestionList.setVisibility(0);
        }
    }

    public interface OnSuggestionPickedListener {
        void onSuggestionPicked(String str);
    }
}
