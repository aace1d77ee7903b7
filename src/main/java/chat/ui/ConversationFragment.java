/*
 * Builds the conversation screen: a two-column category grid over App.categoryList, plus a
 * questions guide with a dismiss button and a search card. onCreateView inflates once per
 * instance, looks up the guide views and swaps in drawables. It then attaches a CategoryAdapter
 * whose listener points back to this fragment, and wires both buttons to GuideClickListener with
 * kinds 0 and 1. Click and suggestion handlers later read public fields such as questionsGuide,
 * lastQuery and listener, so this state is shared with GuideClickListener and
 * SuggestionUseListener.
 */
package chat.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import app.chat.ui.CategoryAdapter;

import model.Category;

import database.ChatRepository;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

/**
 * Hosts the category grid and the questions guide. The adapter is static and replaced whenever an
 * instance inflates; FetchCompleteListener reads it through the class.
 */
public class ConversationFragment extends Fragment {
    public static CategoryAdapter adapter;
    public ImageView dismissButton;
    public ImageView guideImage;
    public RecyclerView aiGuideList;
    /**
     * GuideClickListener and SuggestionUseListener cast this to HomeActionListener, so any value
     * assigned here must be one or their casts fail.
     */
    public GuideActionListener listener;
    public ImageView questionImage;
    public ConstraintLayout questionsGuide;
    public View rootView;
    public CardView searchGuideCard;
    public TextView guideTitle;
    public RecyclerView suggestionList;
    /**
     * Starts empty; GuideClickListener logs its close event only when this is non-empty.
     */
    public String lastQuery = "";

    /**
     * Declares no members; its users cast it to HomeActionListener to reach the activity.
     */
    public interface GuideActionListener {
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on an instance's first call; later calls return the cached view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_conversation, container, false);
            this.searchGuideCard = (CardView) this.rootView.findViewById(R.id.card_search_guide);
            // Despite its name, this list is given the CategoryAdapter below.
            this.aiGuideList = (RecyclerView) this.rootView.findViewById(R.id.rv_ai_guide);
            this.questionsGuide = (ConstraintLayout) this.rootView.findViewById(R.id.questions_guide);
            this.dismissButton = (ImageView) this.rootView.findViewById(R.id.guide_question_dismiss);
            LinearLayout guideTitleLayout = (LinearLayout) this.rootView.findViewById(R.id.guide_title);
            this.guideImage = (ImageView) this.rootView.findViewById(R.id.guide_image_question);
            this.guideTitle = (TextView) this.rootView.findViewById(R.id.guide_title_question);
            this.suggestionList = (RecyclerView) this.rootView.findViewById(R.id.rv_guide_question);
            this.questionImage = (ImageView) this.rootView.findViewById(R.id.ai_guide_q_image);
            FirebaseFirestore.getInstance();
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            ChatRepository chatRepository = new ChatRepository();
            try {
                Resources resources = getResources();
                this.questionImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_question_mark_24, null));
                this.dismissButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            } catch (Exception e) {
                // Keep the layout's images if the drawables cannot be loaded
            }
            Log.d("Categorie", "setAiGuideAdapter: ");
            this.aiGuideList.setHasFixedSize(true);
            // Two columns per row.
            this.aiGuideList.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            FragmentActivity activity = requireActivity();
            ArrayList<Category> categories = App.categoryList;
            adapter = new CategoryAdapter(activity, categories);
            this.aiGuideList.setAdapter(adapter);
            // SuggestionUseListener takes a ConversationAdapterListener and reaches this fragment
            // through its fragment field.
            adapter.listener = new ConversationAdapterListener(this);
            // Kind 0 handles the dismiss button; kind 1, like any non-zero kind, takes the search
            // path in GuideClickListener.
            this.dismissButton.setOnClickListener(new GuideClickListener(this, 0));
            this.searchGuideCard.setOnClickListener(new GuideClickListener(this, 1));
        }
        return this.rootView;
    }
}
