/*
 * One click listener class shared by several screens. The constructor stores a mode and a target,
 * and onClick casts target to the type that mode expects before acting on it. Each mode therefore
 * relies on the caller pairing it with the right target; a mismatched pair throws
 * ClassCastException on the click. Modes without a case do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import app.chat.ui.ChatAdapter;
import app.chat.ui.HomeChatAdapter;
import com.rennerel.chatgpt.activity.UserGuideActivity;

/** Click listeners of several screens; {@code mode} picks the action, {@code target} is what it acts on. */
public class ContactUsClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; fixed at construction.
     */
    public final int mode;
    /**
     * Cast per mode to Activity, UserGuideActivity, PopupWindow, HomeChatAdapter, ChatAdapter or
     * Dialog.
     */
    public final Object target;

    public ContactUsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 7:
                // Privacy and terms: the back icon closes the screen.
                ((Activity) target).finish();
                break;
            case 8: {
                // User guide: a tap on the overlay fades the current step's hints out and starts
                // the next step; the step clears until the next one has finished its animation.
                UserGuideActivity activity = (UserGuideActivity) target;
                String step = activity.currentStep;
                // The step is read into a local before it is overwritten, so the lookup below
                // still uses the step that was showing.
                activity.currentStep = activity.emptyText;
                // Steps map to even numbers, First to 2 and Second to 4 up to Fifth to 10; any
                // other text gives -1 and starts nothing.
                int next = step.equals("First") ? 2 : step.equals("Second") ? 4 : step.equals("Third") ? 6
                        : step.equals("Fourth") ? 8 : step.equals("Fifth") ? 10 : -1;
                if (next > 0) {
                    // Each step starts two runnables, the even number and the one after it, so
                    // Second runs 4 and then 5.
                    new UserGuideStepRunnable(activity, next).run();
                    new UserGuideStepRunnable(activity, next + 1).run();
                }
                break;
            }
            case 5:
                // Home overflow menu: a tap on the settings row outside its text and icon closes the menu.
                ((PopupWindow) target).dismiss();
                break;
            case 9:
                // Home chat, blocked row: "Contact Us" opens the support mail, as the report mail does.
                ((HomeChatAdapter) target).sendFeedback("", "");
                break;
            case 11:
                // Chat room, blocked row: "Contact Us" opens the support mail, as the report mail does.
                ((ChatAdapter) target).sendFeedback("", "");
                break;
            case 10:
                // Home chat, rating feedback sheet: the cancel icon closes the sheet.
                ((Dialog) target).dismiss();
                break;
            default:
                break;
        }
    }
}
