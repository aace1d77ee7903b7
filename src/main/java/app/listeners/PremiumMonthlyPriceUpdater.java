/*
 * Runnable that copies a monthly subscription's details into PremiumActivity. It stores the
 * product details and price text, shows the price, works out a per-week figure and then asks the
 * activity to refresh its discount labels. Every value comes from the first entry of
 * productDetails.h and that entry's first nested entry, so empty lists throw
 * IndexOutOfBoundsException.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.rennerel.chatgpt.activity.PremiumActivity;
import com.rennerel.chatgpt.application.App;

import java.util.Currency;

public final class PremiumMonthlyPriceUpdater implements Runnable {
    public final PremiumBillingListener4 billingListener;
    public final p2.g_2 productDetails;

    @Override
    public final void run() {
        PremiumActivity premiumActivity = billingListener.activity;
        premiumActivity.monthlyPrice = ((p2.g_2.b_2) ((p2.g_2.d_2) productDetails.h.get(0)).b.a.get(0)).a;
        Log.d(premiumActivity.logTag, "billingResult_priceMonthly " + premiumActivity.monthlyPrice);
        premiumActivity.monthlyProductDetails = productDetails;
        premiumActivity.monthlyPriceText.setText(premiumActivity.monthlyPrice + " / Month");
        // The long division drops the fraction before the weekly split; for example 9_990_000
        // gives 9, then 9 / 4.0 = 2.25, and flooring at two decimals keeps 2.25.
        long priceMonth = ((p2.g_2.b_2) ((p2.g_2.d_2) productDetails.h.get(0)).b.a.get(0)).b / 1_000_000L;
        // Weekly equivalent of the monthly price, floored to two decimals
        double monthlyOfPrice = Math.floor(priceMonth / 4.0 * 100.0) / 100.0;
        // The per-week label shows only when reviewVersion is not "1.3" and splitPrice is on; in
        // every case the figure is still stored below.
        if (!App.appConfig.reviewVersion.equals("1.3") && App.appConfig.splitPrice) {
            premiumActivity.monthlyOfText.setVisibility(View.VISIBLE);
            premiumActivity.monthlyOfText.setText(Currency.getInstance(((p2.g_2.b_2) ((p2.g_2.d_2) productDetails.h.get(0)).b.a.get(0)).c).getSymbol() + " " + monthlyOfPrice + " / week");
        } else {
            premiumActivity.monthlyOfText.setVisibility(View.GONE);
        }
        premiumActivity.monthlyPriceAmount = monthlyOfPrice;
        // Called last, so the labels read the amount that was just stored.
        PremiumActivity.updateDiscountLabels(premiumActivity);
    }

    public PremiumMonthlyPriceUpdater(PremiumBillingListener4 billingListener, p2.g_2 productDetails) {
        this.billingListener = billingListener;
        this.productDetails = productDetails;
    }

}
