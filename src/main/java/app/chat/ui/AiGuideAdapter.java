/*
 * Shows a list of ActAs entries as cards, each with a name, an image loaded through Glide and a
 * pro badge. Each time a row is created, the theme stored under ThemeChan is applied as the
 * app-wide night mode. Binding attaches a CardClickListener of kind 0, which reads this adapter's
 * public activity and items fields to decide what a tap does, so those fields are shared with that
 * listener. Rows are marked non-recyclable, so holders are not reused for other positions.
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

import app.core.AppHelper;
import app.core.PrefsStore;

import com.bumptech.glide.Glide;
import com.rennerel.chatgpt.R;

import model.ActAs;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public final class AiGuideAdapter extends RecyclerView.Adapter {

    /**
     * Used for preferences, resources, Glide, the premium check, and by CardClickListener to start
     * activities.
     */
    public final Activity activity;
    /**
     * AiGuideListener declares no methods; CardClickListener reports picks through
     * AiGuideFragment.listener instead.
     */
    public AiGuideListener listener;
    public PrefsStore prefs;
    /**
     * The caller's list is kept by reference, and CardClickListener indexes it with the position
     * captured at bind time, so the list must not change under a bound row without notifying the
     * adapter.
     */
    public final ArrayList<ActAs> items;

    public AiGuideAdapter(FragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // equals is called on the stored value, so readString must not return null here; any value
        // other than System, Dark or Light leaves the night mode as it is.
        prefs = new PrefsStore(activity);
        if(prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if(prefs.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        final View view = androidx.activity.e_2.l(parent, R.layout.ai_guide_layout, parent, false);
        return new AiGuideViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((AiGuideViewHolder) holder).setIsRecyclable(false);
        // An empty list never gets here, because getItemCount returns zero for it.
        if (items.get(position) != null && !(items.isEmpty())) {
            // A null or empty imageUrl skips Glide, and the row keeps the layout's own image.
            if (items.get(position).imageUrl != null && !(items.get(position).imageUrl.isEmpty())) {
                Log.d("ai_guide_image", "onBindViewHolder: " + items.get(position).imageUrl);
                Glide.with(activity.getApplicationContext()).load(items.get(position).imageUrl).into(((AiGuideViewHolder) holder).image);
            }
            if (items.get(position).name != null && !(items.get(position).name.isEmpty())) {
                ((AiGuideViewHolder) holder).text.setText(items.get(position).name);
            }
            ((AiGuideViewHolder) holder).card.setOnClickListener(new CardClickListener(this,position, 0));
            // The badge shows only for a pro entry seen by a non-premium user: isPro true and
            // non-premium gives VISIBLE, isPro true and premium gives GONE, and isPro false gives
            // GONE.
            if(items.get(position).isPro) {
                if(!AppHelper.isPremiumUser(activity))
                    ((AiGuideViewHolder) holder).proBadge.setVisibility(View.VISIBLE);
                else {
                    ((AiGuideViewHolder) holder).proBadge.setVisibility(View.GONE);
                }
            }else{
                ((AiGuideViewHolder) holder).proBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface AiGuideListener {
    }

    public final class AiGuideViewHolder extends RecyclerView.ViewHolder {
       public final ImageView image;
       public final TextView text;
       public final CardView card;
       public final ConstraintLayout proBadge;

        /**
         * Looks up the row views once. The premium icon and circle background are set here, so
         * binds never redo them. Any exception while loading these drawables is swallowed, and the
         * layout's defaults stay.
         */
        public AiGuideViewHolder(@NonNull final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ai_guide_image);
            text = itemView.findViewById(R.id.ai_guide_text);
            card = itemView.findViewById(R.id.card_ai_guide);
            proBadge = itemView.findViewById(R.id.ai_guide_pro_image);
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
