/*
 * Shows a list of PromptItem questions in a RecyclerView, one row per list entry, each with the
 * question title, an arrow image and a click handler. Creating a row first reads the saved
 * "ThemeChan" value and sets the app-wide default night mode, then inflates the row layout.
 * Binding fills the title and attaches a CardClickListener that holds this adapter and the row
 * position. The list is held by reference, so changes the caller makes to it are seen on the next
 * count or bind.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.chatgpt.R;

import java.util.ArrayList;

import app.core.PrefsStore;
import model.PromptItem;

public final class GuideQuestionAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    /**
     * Recreated on every onCreateViewHolder call and null until the first row is created.
     */
    public PrefsStore prefs;

    public GuideItemListener listener;

    public interface GuideItemListener {
    }

    /**
     * The same list object the caller passed; getItemCount returns its size, so rows match entries
     * one to one.
     */
    public final ArrayList<PromptItem> questions;

    public GuideQuestionAdapter(AppCompatActivity baseActivity, ArrayList<PromptItem> questions) {
        this.activity = baseActivity;
        this.questions = questions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Apply the saved theme choice as the default night mode.
        prefs = new PrefsStore(activity);
        // Any stored value other than "System", "Dark" or "Light" leaves the current default night
        // mode unchanged.
        if (prefs.readString("ThemeChan").equals("System")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (prefs.readString("ThemeChan").equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_question_list_layout, parent, false);
        return new GuideQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GuideQuestionViewHolder holder = (GuideQuestionViewHolder) viewHolder;
        // A null entry gets no title and no click listener, so a recycled row keeps whatever its
        // previous binding set.
        if (questions.get(position) != null && !questions.isEmpty()) {
            // The same holds for a null or empty title: the text from the previous binding or the
            // layout stays.
            if (questions.get(position).getTitle() != null && !questions.get(position).getTitle().isEmpty()) {
                holder.questionText.setText(questions.get(position).getTitle());

            }
            // The position is captured at bind time; if rows move without a rebind, the listener
            // still holds the old index.
            holder.questionLayout.setOnClickListener(new CardClickListener(this, position, 1));

        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * An inner, non-static class, so it can use the adapter's activity for resources.
     */
    public final class GuideQuestionViewHolder extends RecyclerView.ViewHolder {

        public final TextView questionText;
        public final ConstraintLayout questionLayout;


        public GuideQuestionViewHolder(@NonNull View itemView) {
            super(itemView);

            questionText = itemView.findViewById(R.id.question);
            questionLayout = itemView.findViewById(R.id.constraint_question);
            ImageView questionImage = itemView.findViewById(R.id.question_image);
            // If the drawable lookup throws, the error is dropped and the image keeps what the
            // layout file gave it.
            try {
                questionImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            } catch (Exception e) {

            }

        }
    }

}
