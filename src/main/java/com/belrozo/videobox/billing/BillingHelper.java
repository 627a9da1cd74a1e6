package com.belrozo.videobox.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;
import java.util.Locale;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * In-app subscription state as the server reports it (PTAppProtos.InAppBilling) and the plan ids
 * the user last picked. Nothing here grants a subscription: until the server reports billing
 * available and a purchase, every answer is the unpaid one.
 */
public class BillingHelper {
    private static final String KEY_BILLING_AVAILABLE = "IS_IN_APP_BILLING_AVAILABLE";
    private static final String KEY_SUBSCRIPTION_PURCHASED = "IS_IN_APP_SUBSCRIPTION_PURCHASED";
    private static final String KEY_MONTHLY_SUBSCRIPTION_ID = "IN_APP_MONTHLY_SUBSCRIPTION_ID";
    private static final String KEY_YEARLY_SUBSCRIPTION_ID = "IN_APP_YEARLY_SUBSCRIPTION_ID";

    private static boolean purchaseInProgress;
    private static boolean subscriptionPending;
    private static boolean subscriptionExpired;
    private static boolean subscriptionCancelled;

    public static void updateBillingState(boolean billingAvailable, boolean subscriptionPurchased) {
        PreferenceUtil.saveBooleanValue(KEY_BILLING_AVAILABLE, billingAvailable);
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_PURCHASED, subscriptionPurchased);
    }

    public static boolean isBillingAvailable() {
        return PreferenceUtil.readBooleanValue(KEY_BILLING_AVAILABLE, false);
    }

    /** The upgrade entry is offered while billing is available and no subscription is purchased. */
    public static boolean shouldShowUpgrade() {
        return isBillingAvailable() && !PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_PURCHASED, false);
    }

    public static void setPurchaseInProgress(boolean inProgress) {
        purchaseInProgress = inProgress;
    }

    public static void onBillingFlowLaunched() {
        setPurchaseInProgress(true);
    }

    public static void setSubscriptionPending(boolean pending) {
        subscriptionPending = pending;
    }

    public static void setSubscriptionExpired(boolean expired) {
        subscriptionExpired = expired;
    }

    public static boolean isSubscriptionCancelled() {
        return subscriptionCancelled;
    }

    public static void setSubscriptionCancelled(boolean cancelled) {
        subscriptionCancelled = cancelled;
    }

    public static String getMonthlySubscriptionId() {
        return PreferenceUtil.readStringValue(KEY_MONTHLY_SUBSCRIPTION_ID, null);
    }

    public static void saveMonthlySubscriptionId(String id) {
        PreferenceUtil.saveStringValue(KEY_MONTHLY_SUBSCRIPTION_ID, id);
    }

    public static String getYearlySubscriptionId() {
        return PreferenceUtil.readStringValue(KEY_YEARLY_SUBSCRIPTION_ID, null);
    }

    public static void saveYearlySubscriptionId(String id) {
        PreferenceUtil.saveStringValue(KEY_YEARLY_SUBSCRIPTION_ID, id);
    }

    /** Percent saved by the yearly plan against twelve monthly payments, e.g. "17%"; "" without both prices. */
    public static String formatDiscount(float monthlyPrice, float yearlyPrice) {
        if (monthlyPrice <= 0 || yearlyPrice <= 0) {
            return "";
        }
        int percent = Math.round((1 - yearlyPrice / (monthlyPrice * 12)) * 100);
        return String.format(Locale.getDefault(), "%d%%", percent);
    }

    /**
     * Percent the annual plan saves against twelve months of the monthly plan, as a bare number
     * (the caller adds the percent sign); null without both plans' recurring prices.
     */
    @Nullable
    public static String calculateDiscount(@Nullable ProductDetails annual, @Nullable ProductDetails monthly) {
        long annualMicros = getRecurringPriceMicros(annual);
        long monthlyMicros = getRecurringPriceMicros(monthly);
        if (annualMicros <= 0 || monthlyMicros <= 0) {
            return null;
        }
        return String.valueOf(Math.round((1 - annualMicros / (monthlyMicros * 12d)) * 100));
    }

    /** Price of the first offer's last pricing phase, the one that recurs after any trial; 0 if none. */
    private static long getRecurringPriceMicros(@Nullable ProductDetails product) {
        if (product == null) {
            return 0;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return 0;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? 0 : phases.get(phases.size() - 1).getPriceAmountMicros();
    }

    // Stand-in: the billing flow's push handling and page hooks are not rebuilt here (see README);
    // nothing below records a purchase or passes a check.

    /** Nothing is recorded when a purchase completes: the state comes from the server's report. */
    public static void onPurchaseCompleted() {
    }

    public static void markCancelPageOpened() {
    }

    public static void onSubscriptionSettingShown() {
    }

    public static void onSubscriptionPlanOpened() {
    }

    /** The push carries no fields this helper reads; nothing is changed. */
    public static void handleBillingPush(@Nullable PTAppProtos.InAppBillingPush push) {
    }

    public static boolean isPurchaseUpdatePush(@Nullable PTAppProtos.InAppBillingPush push) {
        return false;
    }

    public static boolean isStatusUpdatePush(@Nullable PTAppProtos.InAppBillingPush push) {
        return false;
    }

    /** No billing-period alert is due here; the caller then opens the billing period page. */
    public static boolean shouldShowBillingPeriodAlert() {
        return false;
    }

    /** The web page path (below the web domain) of the subscription purchase page. */
    public static String getPurchasePath() {
        return "/purchase";
    }

    /** The notice that the subscription has expired, with an OK button. */
    public static us.zoom.uicommon.dialog.ZmDialog createSubscriptionExpiredDialog(@androidx.annotation.NonNull android.content.Context context) {
        return new us.zoom.uicommon.dialog.ZmDialog.Builder(context)
                .setTitle(us.zoom.videomeetings.R.string.zm_inapp_subscription_expired_title_e)
                .setMessage(us.zoom.videomeetings.R.string.zm_inapp_subscription_expired_desc_e)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_subscription_dialog_btn_ok_287238)
                .create();
    }
}
