package app.chat.ui;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennerel.chatgpt.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

/**
 * Shows a dropdown menu for one chat message on long press. menuKind picks the layout and the
 * action codes. 0 uses the prompt menu. 1 and 2 use the response menu with every row. Any other
 * value falls to the default branch, which uses the response menu with the report row hidden.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int menuKind;
    public final ChatAdapter adapter;
    public final int position;
    public final ChatAdapter.ChatViewHolder holder;

    public MessageLongClickListener(int position, int menuKind, ChatAdapter.ChatViewHolder holder, ChatAdapter adapter) {
        this.menuKind = menuKind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View anchor) {
        int kind = this.menuKind;
        final ChatAdapter chatAdapter = this.adapter;
        switch (kind) {
            // Reached for every menuKind other than 0, 1 or 2, so an unexpected value still opens
            // a response menu.
            default: {
                int position = this.position;
                ChatAdapter.ChatViewHolder chatViewHolder = this.holder;
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.response_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                // Focus, content and size are set before showAsDropDown because PopupWindow
                // applies them when the window is shown. Changing them after show would need
                // update().
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                // Width is 70% of the screen width, truncated by the int cast. On a 1080 px wide
                // screen that is 756 px. Height is 33% of the screen height, so 792 px on a 2400
                // px tall screen.
                popupWindow.setWidth((int) (widthPixels * 0.7));
                popupWindow.setHeight((int) (heightPixels * 0.33));
                // With no background drawable, the window draws only the inflated layout.
                popupWindow.setBackgroundDrawable(null);
                // The window is shown before its rows are filled in. The lookups, text and
                // listeners below work on the same content view, so they appear in the open
                // window.
                popupWindow.showAsDropDown(anchor);

                TextView textView = (TextView) view.findViewById(R.id.response_time_menu);
                View textView2 = (TextView) view.findViewById(R.id.response_copy_menu);
                View textView3 = (TextView) view.findViewById(R.id.response_report_menu);
                View view2 = (TextView) view.findViewById(R.id.response_speck_menu);
                View view3 = (TextView) view.findViewById(R.id.response_delete_menu);
                View view4 = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView view5 = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView view6 = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView view7 = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView view8 = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView view9 = (ImageView) view.findViewById(R.id.response_share_image);
                // Reporting is not offered for this kind of message
                view.findViewById(R.id.large_view_five).setVisibility(View.GONE);
                // The report icon still gets a drawable and listeners further down. While GONE it
                // cannot be tapped.
                view6.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                try {
                    Resources resources = chatAdapter.activity.getResources();
                    view9.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_share_24, null));
                    view5.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    view7.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    view6.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    view8.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Share uses the constructor that takes the window before the position. The other
                // actions take the position first. Both forms receive the same three values.
                view9.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 0));
                view4.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 1));
                // Month names are always English whatever the device locale. The pattern gives the
                // full month name, a two-digit day, a four-digit year, and a 12-hour time with an
                // AM/PM marker. Calendar.getInstance() uses the default time zone, so the shown
                // time is local.
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // position was captured when this listener was built. It must still index the
                // intended entry in chatAdapter.messages, and that entry's getDate() must return a
                // date.
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                textView.setText(dateFormat.format(calendar.getTime()));
                textView2.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 2));
                view5.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 3));
                view2.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 4));
                view7.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 5));
                // The delete text and the delete icon get separate codes, 0 and 1, though they sit
                // in one row.
                view3.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 0));
                view8.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 1));
                textView3.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 6));
                view6.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 7));
                return true;
            }
            // Same response layout as the default branch, but the report row stays visible. The
            // window is 38% of the screen height instead of 33%, so 912 px on a 2400 px tall
            // screen.
            case 2: {
                final int position = this.position;
                ChatAdapter.ChatViewHolder chatViewHolder = this.holder;
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.response_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                popupWindow.setWidth((int) (widthPixels * 0.7));
                popupWindow.setHeight((int) (heightPixels * 0.38));
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(anchor);

                TextView textView = (TextView) view.findViewById(R.id.response_time_menu);
                View textView4 = (TextView) view.findViewById(R.id.response_copy_menu);
                View textView5 = (TextView) view.findViewById(R.id.response_report_menu);
                View view10 = (TextView) view.findViewById(R.id.response_speck_menu);
                View view11 = (TextView) view.findViewById(R.id.response_delete_menu);
                View view12 = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView view13 = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView view14 = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView view15 = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView view16 = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView view17 = (ImageView) view.findViewById(R.id.response_share_image);
                try {
                    Resources resources = chatAdapter.activity.getResources();
                    view17.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_share_24, null));
                    view13.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    view15.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    view14.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    view16.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Codes 20–27 and delete codes 6–7 belong only to this branch.
                view17.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 20));
                view12.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 21));
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                textView.setText(dateFormat.format(calendar.getTime()));
                textView4.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 22));
                view13.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 23));
                view10.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 24));
                view15.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 25));
                view11.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 6));
                view16.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 7));
                textView5.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 26));
                view14.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 27));
                return true;
            }
            // Identical to case 2 apart from the action codes. It uses 12–19 and delete codes 4–5.
            case 1: {
                int position = this.position;
                ChatAdapter.ChatViewHolder chatViewHolder = this.holder;
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.response_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                popupWindow.setWidth((int) (widthPixels * 0.7));
                popupWindow.setHeight((int) (heightPixels * 0.38));
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(anchor);

                TextView textView = (TextView) view.findViewById(R.id.response_time_menu);
                View textView6 = (TextView) view.findViewById(R.id.response_copy_menu);
                View textView7 = (TextView) view.findViewById(R.id.response_report_menu);
                View view18 = (TextView) view.findViewById(R.id.response_speck_menu);
                View view19 = (TextView) view.findViewById(R.id.response_delete_menu);
                View view20 = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView view21 = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView view22 = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView view23 = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView view24 = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView view25 = (ImageView) view.findViewById(R.id.response_share_image);
                try {
                    Resources resources = chatAdapter.activity.getResources();
                    view25.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_share_24, null));
                    view21.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    view23.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    view22.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    view24.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                view25.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 12));
                view20.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 13));
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                textView.setText(dateFormat.format(calendar.getTime()));
                textView6.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 14));
                view21.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 15));
                view18.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 16));
                view23.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 17));
                view19.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 4));
                view24.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 5));
                textView7.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 18));
                view22.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 19));
                return true;
            }
            // Prompt menu with three actions: copy, resend and delete. It has no share, speak or
            // report rows, so the window is only 28% of the screen height, 672 px on a 2400 px
            // tall screen.
            case 0: {
                final int position = this.position;
                ChatAdapter.ChatViewHolder chatViewHolder = this.holder;
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.prompt_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                popupWindow.setWidth((int) (widthPixels * 0.7));
                popupWindow.setHeight((int) (heightPixels * 0.28));
                // Only on API level 29 and above. The call runs before the background is cleared
                // and before the window is shown, so its settings are in place at show time.
                if (Build.VERSION.SDK_INT >= 29) {
                    popupWindow.setIsClippedToScreen(true);
                }
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(anchor);

                TextView textView = (TextView) view.findViewById(R.id.prompt_time_menu);
                View textView8 = (TextView) view.findViewById(R.id.prompt_copy_menu);
                View textView9 = (TextView) view.findViewById(R.id.prompt_resend_menu);
                View view26 = (TextView) view.findViewById(R.id.prompt_delete_menu);
                ImageView view27 = (ImageView) view.findViewById(R.id.copy_prompt_image);
                ImageView view28 = (ImageView) view.findViewById(R.id.resend_prompt_image);
                ImageView view29 = (ImageView) view.findViewById(R.id.delete_prompt_image);
                try {
                    Resources resources = chatAdapter.activity.getResources();
                    view27.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_content_copy_24, null));
                    view28.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_twotone_send_24, null));
                    view29.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Same English 12-hour format as the response menus, so prompt and response times
                // read alike.
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                textView.setText(dateFormat.format(calendar.getTime()));

                textView8.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 8));
                view27.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 9));
                textView9.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 10));
                view28.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 11));
                // This DeleteMessageListener constructor takes position and holder before the
                // window. Codes 2 and 3 are used only by the prompt menu.
                view26.setOnClickListener(new DeleteMessageListener(chatAdapter, position, chatViewHolder, popupWindow, 2));
                view29.setOnClickListener(new DeleteMessageListener(chatAdapter, position, chatViewHolder, popupWindow, 3));
                return true;
            }
        }
    }
}
