/*
 * Shows Category entries as cards, using the same ai_guide_layout resource and view ids as
 * AiGuideAdapter, with an image, a name and a special row for requesting new categories. Each time
 * a row is created, the ThemeChan night mode is applied again. Binding attaches a
 * CardClickListener of kind 2, which reads this adapter's activity, items and listener fields.
 * Because of that, listener must be a ConversationAdapterListener before a category with
 * subcategories is tapped.
 */
package app.chat.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrefsStore;

import com.bumptech.glide.Glide;
import com.rennerel.chatgpt.R;

import model.Category;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Declared as CategoryListener, which has no methods; CardClickListener casts it to
     * ConversationAdapterListener.
     */
    public CategoryListener listener;
    public PrefsStore prefs;
    /**
     * Kept by reference and indexed by CardClickListener with the bound position, so it must match
     * what the list shows.
     */
    public final ArrayList<Category> items;

    public CategoryAdapter(FragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // equals is called on the stored value, so readString must not return null; values other
        // than System, Dark or Light change nothing.
        prefs = new PrefsStore(activity);
        if(prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if(prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        final View view = androidx.activity.e_2.l(parent, R.layout.ai_guide_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((CategoryViewHolder) holder).setIsRecyclable(false);
        // An empty list never binds, because getItemCount is then zero.
        if (items.get(position) != null && !(items.isEmpty())) {
            if (items.get(position).imageUrl != null && !(items.get(position).imageUrl.isEmpty())) {
                Log.d("ai_guide_image", "onBindViewHolder: " + items.get(position).imageUrl);
                Glide.with(activity.getApplicationContext()).load(items.get(position).imageUrl).into(((CategoryViewHolder) holder).image);
            }
            if (items.get(position).catName != null && !(items.get(position).catName.isEmpty())) {
                ((CategoryViewHolder) holder).text.setText(items.get(position).catName);
                // Must match the text CardClickListener tests for, or this row gets the normal
                // category tap handling instead of the feedback mail.
                if(items.get(position).catName.equals("Request New Categories")){
                    try {
                        ((CategoryViewHolder) holder).image.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_outline_add_box_24, null));
                    }catch (Exception e){

                    }
                }
            }
            ((CategoryViewHolder) holder).card.setOnClickListener(new CardClickListener(this,position, 2));
        }else{
            // Reached only for a null entry. That row keeps the layout defaults and gets no click
            // listener.
            Log.d("categoryTAG", "onBindViewHolder: ");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface CategoryListener {
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
       public final ImageView image;
       public final TextView text;
       public final CardView card;

        /**
         * The pro badge is looked up only to set its background and is not kept, so category rows
         * never change its visibility. Drawable load failures are swallowed.
         */
        public CategoryViewHolder(@NonNull final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ai_guide_image);
            text = itemView.findViewById(R.id.ai_guide_text);
            card = itemView.findViewById(R.id.card_ai_guide);
            ConstraintLayout proBadge = itemView.findViewById(R.id.ai_guide_pro_image);
            ImageView premium = (ImageView) itemView.findViewById(R.id.premium_guide_image);
            try {
                premium.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.premium_icon, null));
                Drawable drawableBackground = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.circle, null);
                proBadge.setBackground(drawableBackground);
            }catch (Exception e){
            }
        }
    }
}
