/*
 * Lists ChatSuggestion entries by subcategory name, marks locked rows with a premium icon, and
 * routes taps through CardClickListener kind 3. For a non-premium user, a row counts as locked
 * when the entry is pro or the adapter-wide premiumUser flag is true. CardClickListener uses the
 * same flags to choose between calling listener.onSuggestionSelected and opening PremiumActivity.
 * Each time a row is created, the ThemeChan night mode is applied again, and rows are not
 * recycled.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;
import app.core.PrefsStore;

import prompt.ChatSuggestion;

import com.rennerel.chatgpt.R;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public final class SuggestionAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * CardClickListener calls this directly on each allowed tap, so it must be set before the
     * first tap.
     */
    public SuggestionListener listener;
    public PrefsStore prefs;
    /**
     * CardClickListener passes the category's isPro flag here. When it is true, every row is
     * locked for users who are not premium.
     */
    public boolean premiumUser = false;
    /**
     * Kept by reference and indexed by CardClickListener with the bound position.
     */
    public final ArrayList<ChatSuggestion> items;

    public SuggestionAdapter(FragmentActivity activity, ArrayList items,boolean premiumUser) {
        this.activity = activity;
        this.items = items;
        this.premiumUser = premiumUser;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        prefs = new PrefsStore(activity);
        // equals is called on the stored value, so readString must not return null; values other
        // than System, Dark or Light change nothing.
        if(prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if(prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        final View view = androidx.activity.e_2.l(parent, R.layout.suggestion_question_list_layout, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((SuggestionViewHolder) holder).setIsRecyclable(false);
        // An empty list never binds, because getItemCount is then zero.
        if (items.get(position) != null && !(items.isEmpty())) {
            if (items.get(position).getSubCatName() != null && !(items.get(position).getSubCatName().isEmpty())) {
                ((SuggestionViewHolder) holder).question.setText(items.get(position).getSubCatName());
            }
            ((SuggestionViewHolder) holder).constraintQuestion.setOnClickListener(new CardClickListener(this,position, 3));

            // A premium user sees every row unlocked. A non-premium user's row that is neither pro
            // nor flagged falls through both branches and keeps the send icon set in the holder
            // constructor.
            if(AppHelper.isPremiumUser(activity)){
                ((SuggestionViewHolder) holder).unlockProText.setVisibility(View.GONE);
                try {
                    ((SuggestionViewHolder) holder).questionImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_question_send_24, null));
                }catch (Exception e){

                }
            }else if(items.get(position).isPro() || premiumUser){
                ((SuggestionViewHolder) holder).question.setMaxLines(1);
                ((SuggestionViewHolder) holder).question.setEllipsize(TextUtils.TruncateAt.END);
                ((SuggestionViewHolder) holder).unlockProText.setVisibility(View.GONE);
                try {
                    ((SuggestionViewHolder) holder).questionImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_icon, null));
                    ((SuggestionViewHolder) holder).questionImage.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.hint_color, null)));
                }catch (Exception e){

                }
            }

        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface SuggestionListener {
        void onSuggestionSelected(ChatSuggestion item);
    }

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
       public final TextView question;
       public final ConstraintLayout constraintQuestion;
       public final ImageView questionImage;
       public final TextView unlockProText;

        /**
         * Sets the send icon as the default, so unlocked rows need no further image change. An
         * exception while loading it is ignored.
         */
        public SuggestionViewHolder(@NonNull final View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            constraintQuestion = itemView.findViewById(R.id.constraint_question);
            questionImage = itemView.findViewById(R.id.question_image);
            unlockProText = itemView.findViewById(R.id.unlock_pro_text);
            try {
                questionImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_question_send_24, null));
            }catch (Exception e){

            }
        }
    }
}
