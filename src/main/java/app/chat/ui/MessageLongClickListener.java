/*
 * Shows a popup context menu when a chat message is long-pressed. The menu's layout, height and
 * action codes depend on menuKind: kind 0 builds a prompt menu with copy, resend and delete. Kinds
 * 1 and 2 build the response menu with share, copy, speak, delete and report. Any other kind
 * builds the response menu with reporting hidden. Every entry gets a PopupActionListener or
 * DeleteMessageListener carrying the adapter, the popup, the message position and a numeric code,
 * and those listeners perform the actual work. Each menu also shows the message's time, read from
 * chatAdapter.messages at position.
 */
package app.chat.ui;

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
 * One instance is bound to a single row; its fields are fixed once constructed.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the menu variant: 0 prompt menu, 1 and 2 full response menus, anything else the
     * response menu without report.
     */
    public final int menuKind;
    public final ChatAdapter chatAdapter;
    public final int position;
    /**
     * Handed only to the DeleteMessageListener instances so they can act on this row's views.
     */
    public final ChatAdapter.ChatViewHolder chatViewHolder;

    public MessageLongClickListener(int position, int menuKind, ChatAdapter.ChatViewHolder chatViewHolder, ChatAdapter chatAdapter) {
        this.menuKind = menuKind;
        this.chatAdapter = chatAdapter;
        this.position = position;
        this.chatViewHolder = chatViewHolder;
    }

    @Override
    public final boolean onLongClick(View anchor) {
        // The default branch is written first, but Java still matches 0, 1 and 2 to their own
        // cases whatever their order.
        switch (menuKind) {
            default: {
                // The popup and its inflated view are tied to the adapter's activity, so that
                // activity must still be alive when the long press happens.
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                // The string is the value of Context.LAYOUT_INFLATER_SERVICE; no parent is passed,
                // so the layout is not attached to any view group.
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.response_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Display size in pixels drives the popup size below.
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                // A focusable popup takes input focus, including the back key, while it is shown.
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                // Width is 70% of the screen and height 33% for this variant, truncated by the int
                // cast: on a 1000 by 2000 pixel display that is 700 by 660.
                popupWindow.setWidth((int) (widthPixels * 0.7));
                popupWindow.setHeight((int) (heightPixels * 0.33));
                popupWindow.setBackgroundDrawable(null);
                // Opens below the long-pressed view; the content view and size are set first so
                // the popup opens at its final size.
                popupWindow.showAsDropDown(anchor);

                // The lookups follow show() because they only need the inflated view, which
                // already exists.
                TextView timeText = (TextView) view.findViewById(R.id.response_time_menu);
                View copyRow = (TextView) view.findViewById(R.id.response_copy_menu);
                View reportRow = (TextView) view.findViewById(R.id.response_report_menu);
                View speakRow = (TextView) view.findViewById(R.id.response_speck_menu);
                View deleteRow = (TextView) view.findViewById(R.id.response_delete_menu);
                View shareRow = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView copyIcon = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView reportIcon = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView speakIcon = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView shareIcon = (ImageView) view.findViewById(R.id.response_share_image);
                // Reporting is not offered for this kind of message
                view.findViewById(R.id.large_view_five).setVisibility(View.GONE);
                reportIcon.setVisibility(View.GONE);
                reportRow.setVisibility(View.GONE);
                // A failed drawable lookup is swallowed, so the icons keep whatever the layout
                // gives them and the menu still opens.
                try {
                    shareIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_share_24, null));
                    copyIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    speakIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    reportIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    deleteIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Share uses the constructor that takes the popup before the position; the other
                // actions pass position first, so argument order differs by action.
                shareIcon.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 0));
                shareRow.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 1));
                // Renders as full English month name, two-digit day, four-digit year and a 12-hour
                // time with an AM/PM marker, whatever the device locale.
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // The time comes from the message at position, so position must still index a
                // message in chatAdapter.messages.
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                timeText.setText(dateFormat.format(calendar.getTime()));
                // Row and icon get separate codes (2 and 3, 4 and 5) so the receiving listener can
                // tell which one was tapped.
                copyRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 2));
                copyIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 3));
                speakRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 4));
                speakIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 5));
                // Delete is handled by its own listener, which alone also receives the view
                // holder.
                deleteRow.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 0));
                deleteIcon.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 1));
                // Listeners are still attached to the hidden report row and icon, taking codes 6
                // and 7.
                reportRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 6));
                reportIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 7));
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
            // Kind 2 uses the full response menu with reporting left visible and a taller popup.
            case 2: {
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.response_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                popupWindow.setWidth((int) (widthPixels * 0.7));
                // 38% of screen height, so 760 pixels on a 2000 pixel tall display, leaving room
                // for the visible report row.
                popupWindow.setHeight((int) (heightPixels * 0.38));
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(anchor);

                TextView timeText = (TextView) view.findViewById(R.id.response_time_menu);
                View copyRow = (TextView) view.findViewById(R.id.response_copy_menu);
                View reportRow = (TextView) view.findViewById(R.id.response_report_menu);
                View speakRow = (TextView) view.findViewById(R.id.response_speck_menu);
                View deleteRow = (TextView) view.findViewById(R.id.response_delete_menu);
                View shareRow = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView copyIcon = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView reportIcon = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView speakIcon = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView shareIcon = (ImageView) view.findViewById(R.id.response_share_image);
                try {
                    shareIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_share_24, null));
                    copyIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    speakIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    reportIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    deleteIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Kind 2's share codes 20 and 21 mirror the default menu's 0 and 1, shifted by 20.
                shareIcon.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 20));
                shareRow.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 21));
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                timeText.setText(dateFormat.format(calendar.getTime()));
                // Copy and speak codes 22–25 follow the same row-then-icon pairing as the default
                // menu.
                copyRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 22));
                copyIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 23));
                speakRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 24));
                speakIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 25));
                // Delete codes 6 and 7 belong to this variant only.
                deleteRow.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 6));
                deleteIcon.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 7));
                // Report row and icon stay visible here and take codes 26 and 27.
                reportRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 26));
                reportIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 27));
                return true;
            }
            // Kind 1 matches kind 2 in layout and size; only its action codes differ.
            case 1: {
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

                TextView timeText = (TextView) view.findViewById(R.id.response_time_menu);
                View copyRow = (TextView) view.findViewById(R.id.response_copy_menu);
                View reportRow = (TextView) view.findViewById(R.id.response_report_menu);
                View speakRow = (TextView) view.findViewById(R.id.response_speck_menu);
                View deleteRow = (TextView) view.findViewById(R.id.response_delete_menu);
                View shareRow = (TextView) view.findViewById(R.id.response_share_menu);
                ImageView copyIcon = (ImageView) view.findViewById(R.id.response_copy_image);
                ImageView reportIcon = (ImageView) view.findViewById(R.id.response_report_image);
                ImageView speakIcon = (ImageView) view.findViewById(R.id.response_speck_image);
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.response_delete_image);
                ImageView shareIcon = (ImageView) view.findViewById(R.id.response_share_image);
                try {
                    shareIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_share_24, null));
                    copyIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    speakIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
                    reportIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
                    deleteIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Kind 1 reserves 12 and 13 for share.
                shareIcon.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 12));
                shareRow.setOnClickListener(new PopupActionListener(chatAdapter, popupWindow, position, 13));
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                timeText.setText(dateFormat.format(calendar.getTime()));
                // Copy and speak codes 14–17.
                copyRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 14));
                copyIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 15));
                speakRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 16));
                speakIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 17));
                // Delete codes 4 and 5.
                deleteRow.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 4));
                deleteIcon.setOnClickListener(new DeleteMessageListener(chatAdapter, popupWindow, position, chatViewHolder, 5));
                // Report codes 18 and 19 on the visible report entries.
                reportRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 18));
                reportIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 19));
                return true;
            }
            // Kind 0 shows the prompt menu with copy, resend and delete only; it has no share,
            // speak or report.
            case 0: {
                PopupWindow popupWindow = new PopupWindow(chatAdapter.activity);
                // Uses a separate layout whose ids carry the prompt_ prefix, so the response ids
                // above do not exist in it.
                View view = ((LayoutInflater) chatAdapter.activity.getSystemService("layout_inflater")).inflate(R.layout.prompt_menu_layout, null);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                chatAdapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                popupWindow.setFocusable(true);
                popupWindow.setContentView(view);
                popupWindow.setWidth((int) (widthPixels * 0.7));
                // 28% of screen height, 560 pixels on a 2000 pixel tall display, the shortest of
                // the four variants.
                popupWindow.setHeight((int) (heightPixels * 0.28));
                // setIsClippedToScreen exists only from Android 10 (API 29); on older devices the
                // popup is positioned without this request to keep it within the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupWindow.setIsClippedToScreen(true);
                }
                popupWindow.setBackgroundDrawable(null);
                popupWindow.showAsDropDown(anchor);

                // Time, copy, resend and delete are looked up by their prompt-menu ids.
                TextView timeText = (TextView) view.findViewById(R.id.prompt_time_menu);
                View copyRow = (TextView) view.findViewById(R.id.prompt_copy_menu);
                View resendRow = (TextView) view.findViewById(R.id.prompt_resend_menu);
                View deleteRow = (TextView) view.findViewById(R.id.prompt_delete_menu);
                ImageView copyIcon = (ImageView) view.findViewById(R.id.copy_prompt_image);
                ImageView resendIcon = (ImageView) view.findViewById(R.id.resend_prompt_image);
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_prompt_image);
                try {
                    copyIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
                    resendIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_twotone_send_24, null));
                    deleteIcon.setImageDrawable(ResourcesCompat.getDrawable(chatAdapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
                } catch (Exception exception) {
                }
                // Same time format as the response menus.
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chatAdapter.messages.get(position).getDate().getTime());
                timeText.setText(dateFormat.format(calendar.getTime()));

                // Copy uses codes 8 and 9, and resend uses 10 and 11.
                copyRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 8));
                copyIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 9));
                resendRow.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 10));
                resendIcon.setOnClickListener(new PopupActionListener(chatAdapter, position, popupWindow, 11));
                // This DeleteMessageListener constructor takes position and holder before the
                // popup, unlike the response menus; codes 2 and 3 are unique to this variant.
                deleteRow.setOnClickListener(new DeleteMessageListener(chatAdapter, position, chatViewHolder, popupWindow, 2));
                deleteIcon.setOnClickListener(new DeleteMessageListener(chatAdapter, position, chatViewHolder, popupWindow, 3));
                // Consumes the long press like the other branches.
                return true;
            }
        }
    }
}
