/*
 * Receives the result of a purchase query for the premium screen and stores premium status as the
 * string "true" or "false" in premiumStore. A null or empty list marks the user as not premium and
 * queries in-app purchases again. A non-empty list marks them premium and, based on the screen
 * that opened the premium activity, moves on to home or the user guide. A toast then reports the
 * outcome by reading the status back through AppHelper.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;

import java.util.List;

import billing.PurchasesListener;

public final class PremiumRestoreCallback implements PurchasesListener {
    public final PremiumActivity activity;
    public final boolean showRestoreToast = true;

    public PremiumRestoreCallback(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(List purchases) {
        PremiumActivity activity = this.activity;
        if (purchases == null || purchases.isEmpty() || purchases.size() == 0) {
            activity.premiumStore.writeString("isPremium", "false");
            PremiumActivity.queryInAppPurchases(activity);
        } else {
            activity.premiumStore.writeString("isPremium", "true");
            String source = activity.source;
            Intent intent;
            // The prompt, limit, chat-limit, guide and settings sources, or an empty source, go
            // back to home. Onboarding goes on to the user guide. Any other source stays on the
            // premium screen.
            switch (source) {
                case "Prompt":
                case "LimitExceed":
                case "ChatExceed":
                case "":
                case "Guide":
                case "Settings":
                    intent = new Intent(activity, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case "Onboarding":
                    intent = new Intent(activity, UserGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
        if (showRestoreToast) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, AppHelper.isPremiumUser(activity) ? "Restore Successfully" : "This product is not purchased", 0).show();
        }
    }
}
