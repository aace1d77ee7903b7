/*
 * Connects billing callbacks to ChatRoomActivity's stored premium flag. When b gets a result whose
 * a field is 0 and a launcher exists, it issues a "subs" query through that launcher. The query is
 * given a fresh instance of this class, so the answer lands in that instance's a method. There,
 * the purchase list decides the string written under "isPremium": "true" when it has entries, and
 * "false" otherwise, after which checkPremiumPurchases is called again.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import app.core.AppHelper;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

import java.util.List;

public final class PremiumBillingListener2 implements p2.d_2, p2.i_2 {
    public final ChatRoomActivity chatActivity;

    public PremiumBillingListener2(ChatRoomActivity chatActivity, androidx.activity.result.c googleBillingHandler, Context context) {
        this.chatActivity = chatActivity;
        this.resultLauncher = googleBillingHandler;
        this.context = context;
    }

    public final androidx.activity.result.c resultLauncher;
    public final Context context;

    // Receives the purchases query result and stores the premium state.
    @Override
    public void a(List list) {
        ChatRoomActivity chatActivity = this.chatActivity;
        Context context = this.context;
        androidx.activity.result.c resultLauncher = this.resultLauncher;

        // Null and empty lists are treated alike: both store "false" and call
        // checkPremiumPurchases with the same launcher and context. Only a list with entries
        // stores "true".
        if (list!= null){
            if (list.isEmpty()) {
                chatActivity.preferences.writeString("isPremium", "false");
                chatActivity.checkPremiumPurchases(resultLauncher, context);
                Log.d(chatActivity.logTag, "onQueryPurchasesResponse: 3");

            } else if (list.size() == 0) {
                chatActivity.preferences.writeString("isPremium", "false");
                chatActivity.checkPremiumPurchases(resultLauncher, context);
                Log.d(chatActivity.logTag, "onQueryPurchasesResponse: 1");
            } else {
                chatActivity.preferences.writeString("isPremium", "true");
                Log.d(chatActivity.logTag, "onQueryPurchasesResponse: 2");

            }
        }
        else {
            chatActivity.preferences.writeString("isPremium", "false");
            chatActivity.checkPremiumPurchases(resultLauncher, context);
            Log.d(chatActivity.logTag, "onQueryPurchasesResponse: 4");

        }
        // This runs after every branch, so it shows what AppHelper.isPremiumUser reports once the
        // flag has been written.
        Log.d(chatActivity.logTag, "premium: 2 " + AppHelper.isPremiumUser(chatActivity));

    }

    // Billing setup finished; on success, queries the subscription purchases.
    @Override
    public void b(p2.f_2 billingResult) {

        int responseCode = billingResult.a;
        ChatRoomActivity chatActivity = this.chatActivity;
        if (responseCode == 0) {
            Log.d(chatActivity.logTag, "onBillingSetupFinished: " );
            androidx.activity.result.c resultLauncher = this.resultLauncher;
            if (resultLauncher != null) {
                p2.l_2.a_2 paramsBuilder = p2.l_2.a();
                paramsBuilder.a = "subs";
                // The new listener gets the same activity, launcher and context; those three final
                // fields are the only state passed along.
                resultLauncher.K(paramsBuilder.a(), new PremiumBillingListener2(chatActivity,resultLauncher,context));
            }
        }else {
            Log.d(chatActivity.logTag, "onBillingSetupFinished Not: ");
        }
    }

    // Billing service disconnected.
    @Override
    public void d() {
        Log.d(chatActivity.logTag, "onBillingServiceDisconnected: ");
    }

}
