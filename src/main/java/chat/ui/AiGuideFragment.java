/*
 * Shows the AI guide as a two-column grid built from App.actAsList, and shows an empty-state view
 * instead when that list has no items. onCreateView applies the stored theme, inflates once per
 * instance, and publishes the activity, list, empty view and adapter through static fields.
 * Because of those fields, the static updateNoSuggestionVisibility can run without a reference to
 * an instance. Each new inflation overwrites the fields, so they point at the views of the most
 * recently inflated instance.
 */
package chat.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.AiGuideAdapter;
import app.core.PrefsStore;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import model.ActAs;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class AiGuideFragment extends Fragment {
    /**
     * Static, and overwritten by each instance's first onCreateView; updateNoSuggestionVisibility
     * reads it.
     */
    public static RecyclerView aiGuideList;
    public static FragmentActivity activity;
    public static OnQuestionPickedListener listener;
    /**
     * Rebuilt on each inflation from App.actAsList, the same list updateNoSuggestionVisibility
     * checks.
     */
    public static AiGuideAdapter adapter;
    public static ConstraintLayout noSuggestionView;
    public View rootView;
    public PrefsStore prefs;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard runs setup only on an instance's first call; later calls return the same view
        // without rebuilding it.
        if (this.rootView == null) {
            this.prefs = new PrefsStore(requireActivity());
            // A stored value other than "System", "Dark" and "Light" leaves night mode unchanged.
            // This is applied before inflation.
            if (this.prefs.readString("ThemeChan").equals("System")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (this.prefs.readString("ThemeChan").equals("Dark")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (this.prefs.readString("ThemeChan").equals("Light")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            this.rootView = inflater.inflate(R.layout.fragment_ai_guide, container, false);
            // requireActivity throws IllegalStateException when the fragment is not attached.
            activity = requireActivity();
            aiGuideList = (RecyclerView) this.rootView.findViewById(R.id.rv_ai_guide);
            noSuggestionView = (ConstraintLayout) this.rootView.findViewById(R.id.constraint_no_suggestion);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ai_guide_q_image);
            try {
                Resources resources = requireActivity().getResources();
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_question_mark_24, null));
            } catch (Exception e) {
                // Keep the layout's image if the drawable cannot be loaded
            }
            aiGuideList.setHasFixedSize(true);
            // Two columns per row.
            aiGuideList.setLayoutManager(new GridLayoutManager(activity, 2));
            adapter = new AiGuideAdapter(activity, App.actAsList);
            aiGuideList.setAdapter(adapter);
            // The listener is assigned after the adapter is attached to the list.
            adapter.listener = new AiGuideEmptyListener();
            // Runs once after the adapter is attached so the initial visibility matches
            // App.actAsList.
            updateNoSuggestionVisibility();
        }
        return this.rootView;
    }

    /**
     * Call only after an instance has inflated, since this uses the static views. Null or empty
     * App.actAsList shows the empty view and hides the list; otherwise
     * the reverse.
     */
    public static void updateNoSuggestionVisibility() {
        ArrayList<ActAs> actAsItems = App.actAsList;
        if (actAsItems == null || actAsItems.isEmpty()) {
            noSuggestionView.setVisibility(View.VISIBLE);
            aiGuideList.setVisibility(View.GONE);
        } else {
            noSuggestionView.setVisibility(View.GONE);
            aiGuideList.setVisibility(View.VISIBLE);
        }
    }

    public interface OnQuestionPickedListener {
        void onQuestionPicked(String str, String str2, String str3);
    }
}
