/*
 * Builds and shows the long-press popup for one chat message. Mode 0 inflates the prompt menu;
 * mode 1 and every other mode inflate the response menu. Each branch sizes the popup from the
 * display metrics and shows it below the pressed view. It then loads the action icons, fills the
 * time label from the message date in adapter.messages, and attaches ResponseMenuClickListener or
 * DeleteMenuClickListener objects to each action. Those listeners receive the adapter, position,
 * the popup itself and a numeric code, so they share the message and the open window. The two
 * response branches differ only in the codes they hand out.
 */
package app.chat.ui;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One instance is made per pressed message and all four fields are final, so a row rebound to
 * another message needs a new listener.
 */
public final class MenuLongClickListener implements View.OnLongClickListener {
    // 0: prompt menu, 1 and 2: response menus
    public final int mode;
    /**
     * Supplies the activity used for inflation, display metrics and resources, and the messages
     * list read at position; it is also passed on to every click listener created here.
     */
    public final HomeChatAdapter adapter;
    /**
     * Index into adapter.messages, read directly in every branch with no bounds check here, so it
     * must still refer to this message when the long press fires.
     */
    public final int position;
    /**
     * Passed only to the DeleteMenuClickListener instances, never to ResponseMenuClickListener.
     */
    public final HomeChatAdapter.ChatViewHolder holder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        PopupWindow popUp;
        View layout;
        // Any mode other than 0 or 1 falls to the default branch, so mode 2 and any out-of-range
        // value both open the second response menu.
        switch (this.mode) {
            case 0:

        // A new popup and layout are created on every long press; nothing is cached between
        // presses.
        popUp = new PopupWindow(this.adapter.activity);
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater) this.adapter.activity.getSystemService("layout_inflater");

        // Inflating with a null parent ignores the root's layout parameters, so the popup's size
        // comes only from setWidth and setHeight below.
        layout = layoutInflater.inflate(R.layout.prompt_menu_layout, null);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills metrics with the default display's size in pixels, and the popup is
        // sized as a fraction of it.
        this.adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
         // Focusable lets the popup take input focus and key events while it is shown.
         popUp.setFocusable(true);

        popUp.setContentView(layout);
        // The prompt menu is 70% of screen width and 28% of height; on a 1080 x 2340 pixel screen
        // the casts give 756 x 655 (655.2 truncated).
        popUp.setWidth((int) (width * 0.70d));
        popUp.setHeight((int) (height * 0.28d));

        // Clipping to the screen is requested only on API 29 and above, where setIsClippedToScreen
        // exists; the response menus never request it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popUp.setIsClippedToScreen(true);
        }
        // With a null background drawable the popup draws no background of its own, so only the
        // inflated layout is visible.
        popUp.setBackgroundDrawable(null);
        // The popup is shown before its views are wired. The lookups below search the inflated
        // layout, not the activity, so they still find the popup's rows and icons.
        popUp.showAsDropDown(v);




        TextView promptTimeMenu = (TextView) layout.findViewById(R.id.prompt_time_menu);
        View promptCopyMenu = layout.findViewById(R.id.prompt_copy_menu);
        View promptResendMenu = layout.findViewById(R.id.prompt_resend_menu);
        View promptDeleteMenu = layout.findViewById(R.id.prompt_delete_menu);
        ImageView promptCopy = (ImageView) layout.findViewById(R.id.copy_prompt_image);
        ImageView promptResend = (ImageView) layout.findViewById(R.id.resend_prompt_image);
        ImageView promptDelete = (ImageView) layout.findViewById(R.id.delete_prompt_image);

        // Any exception while loading these icons is swallowed. Icons set before the failure stay,
        // the rest keep whatever the layout defined, and the menu still opens.
        try {
            promptCopy.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
            promptResend.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_twotone_send_24, null));
            promptDelete.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
        } catch (Exception e) {}
        Date d = new Date();
        // The pattern gives a full English month name, a two-digit day, a four-digit year and a
        // 12-hour time with an AM or PM marker, whatever the device locale, in the default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
        // The message date's milliseconds pass through a Calendar and back into d, so d ends up
        // holding the same instant as the stored date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.adapter.messages.get(this.position).getDate().getTime());
        d.setTime(calendar.getTime().getTime());

        promptTimeMenu.setText(sdf.format(d));

        // Each action has a row and an icon, and each gets its own listener with its own code:
        // copy 16 and 17, resend 18 and 19, and delete 4 and 5 through DeleteMenuClickListener.
        promptCopyMenu.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 16));
        promptCopy.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 17));
        promptResendMenu.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 18));
        promptResend.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 19));
        promptDeleteMenu.setOnClickListener(new DeleteMenuClickListener(this.adapter, this.position, this.holder, popUp, 4));
        promptDelete.setOnClickListener(new DeleteMenuClickListener(this.adapter, this.position, this.holder, popUp, 5));
        break;
    // Response menu for mode 1. It uses the same layout and sizing as the default branch, with
    // listener codes 0 to 7 and delete codes 0 and 1.
    case 1:
        popUp = new PopupWindow(this.adapter.activity);
        LayoutInflater layoutInflater3 = (LayoutInflater) this.adapter.activity.getSystemService("layout_inflater");

        layout = layoutInflater3.inflate(R.layout.response_menu_layout, null);
        DisplayMetrics metrics3 = new DisplayMetrics();
        this.adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics3);
        int height3 = metrics3.heightPixels;
        int width3 = metrics3.widthPixels;
         popUp.setFocusable(true);
        popUp.setContentView(layout);
        popUp.setWidth((int) (width3 * 0.70d));
        // Response menus are taller than the prompt menu at 40% of height, which is 936 pixels on
        // a 2340 pixel tall screen; width stays at 70%.
        popUp.setHeight((int) (height3 * 0.4d));
        popUp.setBackgroundDrawable(null);
        popUp.showAsDropDown(v);




        final TextView resTimeMenu = (TextView) layout.findViewById(R.id.response_time_menu);
        View resCopyMenu = layout.findViewById(R.id.response_copy_menu);
        View resReportMenu = layout.findViewById(R.id.response_report_menu);
        View resSpeakerMenu = layout.findViewById(R.id.response_speck_menu);
        View resDeleteMenu3 = layout.findViewById(R.id.response_delete_menu);
        View resShareMenu3 = layout.findViewById(R.id.response_share_menu);
        ImageView resCopy = (ImageView) layout.findViewById(R.id.response_copy_image);
        ImageView resReport = (ImageView) layout.findViewById(R.id.response_report_image);
        ImageView resSpeaker = (ImageView) layout.findViewById(R.id.response_speck_image);
        ImageView resDelete3 = (ImageView) layout.findViewById(R.id.response_delete_image);
        ImageView resShare3 = (ImageView) layout.findViewById(R.id.response_share_image);
        try {
            resShare3.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_share_24, null));
            resCopy.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
            resSpeaker.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
            resReport.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
            resDelete3.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
        } catch (Exception e2) {}
        // Share listeners use the constructor order adapter, popUp, position; the other
        // ResponseMenuClickListener calls here pass position before popUp.
        resShare3.setOnClickListener(new ResponseMenuClickListener(this.adapter, popUp, this.position, 0));
        resShareMenu3.setOnClickListener(new ResponseMenuClickListener(this.adapter, popUp, this.position, 1));
        Date date = new Date();
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTimeInMillis(this.adapter.messages.get(this.position).getDate().getTime());
        date.setTime(calendar3.getTime().getTime());

        resTimeMenu.setText(sdf3.format(date));
        resCopyMenu.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 2));
        resCopy.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 3));
        resSpeakerMenu.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 4));
        resSpeaker.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 5));
        // DeleteMenuClickListener here also takes popUp before position, the reverse of the prompt
        // branch.
        resDeleteMenu3.setOnClickListener(new DeleteMenuClickListener(this.adapter, popUp, this.position, this.holder, 0));
        resDelete3.setOnClickListener(new DeleteMenuClickListener(this.adapter, popUp, this.position, this.holder, 1));
        resReportMenu.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 6));
        resReport.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 7));
        break;

    // Mirrors mode 1 except for the codes: 8 to 15 for ResponseMenuClickListener and 2 and 3 for
    // delete.
    default:
        popUp = new PopupWindow(this.adapter.activity);
        LayoutInflater layoutInflater1 = (LayoutInflater) this.adapter.activity.getSystemService("layout_inflater");

        layout = layoutInflater1.inflate(R.layout.response_menu_layout, null);

        DisplayMetrics metrics1 = new DisplayMetrics();
        this.adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics1);
        int height1 = metrics1.heightPixels;
        int width1 = metrics1.widthPixels;
         popUp.setFocusable(true);
        popUp.setContentView(layout);
        popUp.setWidth((int) (width1 * 0.70d));
        popUp.setHeight((int) (height1 * 0.4d));

        popUp.setBackgroundDrawable(null);
        popUp.showAsDropDown(v);


        final TextView resTimeMenu1 = (TextView) layout.findViewById(R.id.response_time_menu);
        View resCopyMenu1 = layout.findViewById(R.id.response_copy_menu);
        View resReportMenu1 = layout.findViewById(R.id.response_report_menu);
        View resSpeakerMenu1 = layout.findViewById(R.id.response_speck_menu);
        View resDeleteMenu1 = layout.findViewById(R.id.response_delete_menu);
        View resShareMenu1 = layout.findViewById(R.id.response_share_menu);
        ImageView resCopy1 = (ImageView) layout.findViewById(R.id.response_copy_image);
        ImageView resReport1 = (ImageView) layout.findViewById(R.id.response_report_image);
        ImageView resSpeaker1 = (ImageView) layout.findViewById(R.id.response_speck_image);
        ImageView resDelete1 = (ImageView) layout.findViewById(R.id.response_delete_image);
        ImageView resShare1 = (ImageView) layout.findViewById(R.id.response_share_image);
        try {
            resShare1.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_share_24, null));
            resCopy1.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_content_copy_24, null));
            resSpeaker1.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_volume_up_black_24, null));
            resReport1.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_baseline_report_gmailerrorred_24, null));
            resDelete1.setImageDrawable(ResourcesCompat.getDrawable(this.adapter.activity.getResources(), R.drawable.ic_red_delete_24, null));
        } catch (Exception e) {
        }

        // Share codes 8 and 9 stand where the mode 1 branch uses 0 and 1.
        resShare1.setOnClickListener(new ResponseMenuClickListener(this.adapter, popUp, this.position, 8));
        resShareMenu1.setOnClickListener(new ResponseMenuClickListener(this.adapter, popUp, this.position, 9));


        Date date1 = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy, hh:mm aaa", Locale.ENGLISH);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(this.adapter.messages.get(this.position).getDate().getTime());
        date1.setTime(calendar1.getTime().getTime());

        resTimeMenu1.setText(sdf1.format(date1));
        resCopyMenu1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 10));
        resCopy1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 11));

        resSpeakerMenu1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 12));
        resSpeaker1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 13));
        resDeleteMenu1.setOnClickListener(new DeleteMenuClickListener(this.adapter, popUp, this.position, this.holder, 2));
        resDelete1.setOnClickListener(new DeleteMenuClickListener(this.adapter, popUp, this.position, this.holder, 3));

        resReportMenu1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 14));
        resReport1.setOnClickListener(new ResponseMenuClickListener(this.adapter, this.position, popUp, 15));
        break;
}
        // Every menu consumes the long press, so no regular click follows on release.
        return true;
        }

    /**
     * Parameter order is position, mode, holder, adapter, the same order VoteClickListener's
     * constructor uses.
     */
    public MenuLongClickListener(int position, int mode, HomeChatAdapter.ChatViewHolder holder, HomeChatAdapter adapter) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
