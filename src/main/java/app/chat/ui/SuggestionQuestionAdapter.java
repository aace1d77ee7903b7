/*
 * Lists suggested question strings in a RecyclerView, with one row per entry showing the text and
 * an icon. A tap on a row's container reaches CardClickListener with this adapter, the position
 * and action code 4. Users for whom AppHelper.isPremiumUser is true get a send icon and a hidden
 * unlock label. Other users, when the isPremium flag is set, get single-line ellipsized text and a
 * hint-tinted premium icon. Creating each row view also rereads the stored theme into prefs and
 * reapplies the night mode.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;
import app.core.PrefsStore;
import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;

import java.util.ArrayList;

public final class SuggestionQuestionAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<String> questions;
    public SuggestionListener listener;
    /**
     * Only consulted when AppHelper.isPremiumUser returns false; it then switches rows to the
     * single-line, premium-icon style.
     */
    public boolean isPremium = false;
	/**
	 * Replaced by a new PrefsStore each time a row view is created.
	 */
	public PrefsStore prefs;

    public SuggestionQuestionAdapter(Activity activity, ArrayList<String> questions, boolean isPremium) {
        this.activity = activity;
        this.questions = questions;
        this.isPremium = isPremium;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		// The stored theme is reapplied every time a row view is created. A stored value other
		// than "System", "Dark" and "Light" leaves the night mode unchanged.
		prefs = new PrefsStore(activity);
		if (prefs.readString("ThemeChan").equals("System")) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
		} else if (prefs.readString("ThemeChan").equals("Dark")) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else if (prefs.readString("ThemeChan").equals("Light")) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_question_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;
        // Marking the holder non-recyclable keeps per-row changes, such as the single-line limit,
        // from carrying over to another position's row.
        holder.setIsRecyclable(false);
        // A null entry still counts toward getItemCount, but its row gets no text and no click
        // listener.
        if (this.questions.get(position) != null) {
            if (!this.questions.isEmpty()) {
                holder.questionText.setText(this.questions.get(position));
                // Action code 4 tells CardClickListener that the tap came from a suggestion row.
                holder.questionLayout.setOnClickListener(new CardClickListener(this, position, 4));
                if (AppHelper.isPremiumUser(activity)) {
                    holder.unlockProText.setVisibility(View.GONE);
                    // If the drawable lookup throws, the exception is swallowed and the icon set
                    // in the holder's constructor stays.
                    try {
                        holder.questionImage.setImageDrawable( ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_question_send_24, null));
                    } catch (Exception ignored) {
                    }
                } else {
                    if (this.isPremium) {
                        // For example, a long question on a non-premium device with isPremium true
                        // shows only its first line, ending in an ellipsis.
                        holder.questionText.setMaxLines(1);
                        holder.questionText.setEllipsize(TextUtils.TruncateAt.END);
                        holder.unlockProText.setVisibility(View.GONE);
                        try {
                            holder.questionImage.setImageDrawable( ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_icon, null));
                            holder.questionImage.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(this.activity.getResources(), R.color.hint_color, null)));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, null ones included.
        return this.questions.size();
    }

    public interface SuggestionListener {
    }

    /**
     * Declared as an inner class so the constructor can reach the adapter's activity to load the
     * default icon.
     */
    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public final TextView questionText;
        public final ImageView questionImage;
        public final ConstraintLayout questionLayout;
        public final TextView unlockProText;

        public SuggestionViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.question);
            this.questionLayout = view.findViewById(R.id.constraint_question);
            this.questionImage = view.findViewById(R.id.question_image);
            this.unlockProText = view.findViewById(R.id.unlock_pro_text);
            try {
                // Each row starts with the send icon, and binding replaces it only in the
                // isPremium style for non-premium users.
                questionImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_question_send_24, null));
            } catch (Exception ignored) {
            }
        }
    }
}
