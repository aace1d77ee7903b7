package chat.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.AiGuideAdapter;
import app.core.PrefsStore;

import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import theme.ThemeHelper;

import model.ActAs;

import res.ResourceDrawables;

import java.util.ArrayList;

/**
 * Views and adapter are static, so each newly inflated instance replaces what
 * updateNoSuggestionVisibility acts on.
 */
public class AiGuideFragment extends Fragment {
    public static RecyclerView AiGuideList;
    public static FragmentActivity activity;
    public static OnQuestionPickedListener listener;
    public static AiGuideAdapter adapter;
    public static ConstraintLayout noSuggestionView;
    public View rootView;
    public PrefsStore sharedPrefeance;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutHeader, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the cached view without rebuilding
        // the adapter.
        if (this.rootView == null) {
            this.sharedPrefeance = new PrefsStore(requireActivity());
            // Stored "System", "Dark" and "Light" map to -1, 2 and 1, and any other value leaves
            // night mode unchanged. This is applied before inflation.
            if (this.sharedPrefeance.readString("ThemeChan").equals("System")) {
                ThemeHelper.setNightMode(-1);
            } else if (this.sharedPrefeance.readString("ThemeChan").equals("Dark")) {
                ThemeHelper.setNightMode(2);
            } else if (this.sharedPrefeance.readString("ThemeChan").equals("Light")) {
                ThemeHelper.setNightMode(1);
            }
            this.rootView = layoutHeader.inflate(R.layout.fragment_ai_guide, container, false);
            App appInstance = (App) requireActivity().getApplicationContext();
            activity = requireActivity();
            AiGuideList = (RecyclerView) this.rootView.findViewById(R.id.rv_ai_guide);
            noSuggestionView = (ConstraintLayout) this.rootView.findViewById(R.id.constraint_no_suggestion);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ai_guide_q_image);
            try {
                Resources resources = requireActivity().getResources();
                ThreadLocal<TypedValue> typedValue = ResourceDrawables.tempValue;
                imageView.setImageDrawable(ResourceDrawables.DrawableLoader.getDrawable(resources, R.drawable.ic_baseline_question_mark_24, null));
            } catch (Exception e) {
                // Keep the layout's image if the drawable cannot be loaded
            }
            AiGuideList.setHasFixedSize(true);
            AiGuideList.setLayoutManager(new GridLayoutManager(activity, 2));
            adapter = new AiGuideAdapter(activity, App.actAsList);
            AiGuideList.setAdapter(adapter);
            adapter.listener = new AiGuideEmptyListener();
            // Runs once after the adapter is attached so the initial visibility matches
            // App.actAsList.
            updateNoSuggestionVisibility();
        }
        return this.rootView;
    }

    /**
     * Call only after an instance has inflated, since this uses the static views. Null or empty
     * App.actAsList shows the empty view (0, VISIBLE) and hides the list (8, GONE); otherwise
     * the reverse.
     */
    public static void updateNoSuggestionVisibility() {
        ArrayList<ActAs> suggestions = App.actAsList;
        if (suggestions == null || suggestions.isEmpty()) {
            noSuggestionView.setVisibility(0);
            AiGuideList.setVisibility(8);
        } else {
            noSuggestionView.setVisibility(8);
            AiGuideList.setVisibility(0);
        }
    }

    public interface OnQuestionPickedListener {
        void onQuestionPicked(String str, String str2, String str3);
    }
}
