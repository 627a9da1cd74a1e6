/*
 * Shows the monthly and yearly plans, marks the one currently billed, and lets a monthly
 * subscriber upgrade to yearly. onCreateView registers the fragment as an in-app subscription
 * listener and asks the login app to refresh billing. Each update copies the first purchased
 * subscription into subscriptionInfo and refreshes the check marks. querySubscriptions then maps
 * plan ids by billing cycle and requests product details, whose prices and discount label are
 * applied on the main looper. Upgrade outcomes and query failures all go through
 * showUpgradeResult, and onDestroy unregisters the listener and drops pending posts.
 */
package com.belrozo.videobox.billing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.billing.google.GoogleBillingManagerController;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;

public class SubscriptionBillingPeriodFragment extends ZMDialogFragment implements View.OnClickListener, InAppSubscriptionListener {
    private static final String LOG_TAG = "SubscriptionBillingPeriodFragment";
    private static final String ARG_SUBSCRIPTION_KEY = "PARAM_SUBSCRIPTION";
    /**
     * Starts with billing cycle 0, so neither check mark shows until an update arrives. The
     * purchase token starts as "", which is non-null, but cycle 0 still blocks the upgrade click.
     */
    private SubscriptionInfo subscriptionInfo = new SubscriptionInfo("", "", "", 0, "");
    private View backButton;
    private TextView yearlyPriceView, monthlyPriceView;
    private View monthlyImageView, yearlyImageView;
    private GoogleBillingManagerController billingManager;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both plan ids start from values saved earlier by BillingHelper. querySubscriptions replaces
     * and saves them again when the server lists a plan with cycle 1 or 12.
     */
    private String yearlyPlanId = BillingHelper.getYearlySubscriptionId();
    private String monthlyPlanId = BillingHelper.getMonthlySubscriptionId();
    /**
     * Keeps the formatted yearly label so showDiscountPrice can rebuild the yearly view with the
     * discount appended. It stays "" if the fragment was not resumed when the annual price was
     * set.
     */
    private String yearlyPriceText = "";
    private IMainService mainService;
    private SignLoginApp loginApp;

    public static void showFromActivity(@NonNull ZMActivity activity, @Nullable Bundle args) {
        SimpleActivity.show(activity, SubscriptionBillingPeriodFragment.class.getName(), args, 0);
    }

    /**
     * Opens the page with an empty argument bundle. The extra arguments are passed straight
     * through to SimpleActivity.show.
     */
    public static void showFromFragment(@NonNull Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, SubscriptionBillingPeriodFragment.class.getName(),
                args, 0, 3, false, 1);
    }

    @Override
    public void dismiss() {
        // The back button and the OK button of the failure dialog both close the page through
        // this.
        finishFragment(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubscriptionTracker.trackBillingPeriodShown();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_subscription_billing_period, null);
        backButton = v.findViewById(R.id.btnBack);
        // Only the back button and the yearly price view get click listeners. The monthly row is
        // display-only.
        backButton.setOnClickListener(this);
        yearlyPriceView = v.findViewById(R.id.txtYearly);
        monthlyPriceView = v.findViewById(R.id.txtMonthly);
        monthlyImageView = v.findViewById(R.id.imgMonthly);
        yearlyImageView = v.findViewById(R.id.imgYearly);
        if (yearlyPriceView != null) {
            yearlyPriceView.setOnClickListener(this);
        }
        // From here on onInAppSubscriptionUpdate may be called. The listener is removed in
        // onDestroy.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addInAppSubscriptionListener(this);
        }
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            loginApp = signService.getLoginApp();
            if (loginApp != null) {
                // Asks for fresh billing data when the view is built, and onResume repeats the
                // request.
                loginApp.refreshInAppBilling();
            }
        }
        // A new controller is made for each created view and released in onDestroy.
        billingManager = new GoogleBillingManagerController(requireActivity());
        return v;
    }

    @Override
    public void onDestroy() {
        Logger2.error(LOG_TAG, "onDestroy");
        if (billingManager != null) {
            billingManager.destroy();
        }
        // Drops any price update still queued from onProductDetailsLoaded.
        mainHandler.removeCallbacksAndMessages(null);
        if (mainService != null) {
            mainService.removeInAppSubscriptionListener(this);
        }
        // Callbacks that arrive late see these views as null, and the view helpers check for null
        // before use.
        backButton = null;
        yearlyPriceView = null;
        monthlyPriceView = null;
        yearlyImageView = null;
        monthlyImageView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // An upgrade starts only with a non-null purchase token, a current cycle of 1 (monthly)
        // and a known yearly plan id. For example, at cycle 12 a tap on the yearly row does
        // nothing.
        if (v == backButton) {
            dismiss();
        } else if (v == yearlyPriceView && subscriptionInfo.getPurchaseToken() != null
                && subscriptionInfo.getBillingCycle() == 1 &&
                !StringUtils.isEmptyOrNull(yearlyPlanId)) {

            // Switches the current purchase to the yearly plan, passing the account id and
            // purchase token taken from the last update. Success or failure each ends in
            // showUpgradeResult.
            billingManager.upgrade2(yearlyPlanId,
                    subscriptionInfo.getObfuscatedAccountId(),
                    subscriptionInfo.getPurchaseToken(), new BillingCallback() {
                        @Override
                        public void onPurchaseSuccess() {
                            showUpgradeResult(true);
                        }

                        @Override
                        public void onPurchaseFailed(String errorMsg) {
                            Logger2.error(LOG_TAG, errorMsg);
                            showUpgradeResult(false);
                        }
                    });
        }

    }

    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling) {
        Logger2.info(LOG_TAG, "onInAppSubscriptionUpdate");
        // A null update is ignored and keeps the previous state.
        if (appBilling == null) {
            return;
        }
        Logger2.info(LOG_TAG, "appBilling:" + appBilling.toString());
        // Only the first purchased subscription is read. With none, subscriptionInfo keeps its old
        // values, so at the start no check mark shows.
        if (appBilling.getPurchasedAccountSubscriptionCount() > 0) {
            PTAppProtos.InAppAccountSubscription purchasedSubscription = appBilling.getPurchasedAccountSubscription(0);
            subscriptionInfo.setHowToCancelUrl(appBilling.getHowToCancelURL());
            subscriptionInfo.setHowToResubscribeUrl(appBilling.getHowToResubscribeURL());
            subscriptionInfo.setObfuscatedAccountId(appBilling.getObfuscatedAccountId());
            subscriptionInfo.setBillingCycle(purchasedSubscription.getBillingCycle());
            subscriptionInfo.setPurchaseToken(purchasedSubscription.getPurchaseToken());
        }
        // Check marks are set before the query, because the query's failure path can hide them
        // again through the failure dialog.
        updateVisibility();
        querySubscriptions(appBilling);
    }

    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush push) {

    }

    /**
     * Cycle 12 shows the yearly check, cycle 1 shows the monthly check, and any other value, such
     * as 0, hides both.
     */
    private void updateVisibility() {
        if (yearlyImageView != null) {
            yearlyImageView.setVisibility(subscriptionInfo.getBillingCycle() == 12 ? View.VISIBLE : View.GONE);
        }
        if (monthlyImageView != null) {
            monthlyImageView.setVisibility(subscriptionInfo.getBillingCycle() == 1 ? View.VISIBLE : View.GONE);
        }
        // Descriptions read the visibility just set, so they must come after the setVisibility
        // calls.
        updateContentDescription(monthlyPriceView, monthlyImageView);
        updateContentDescription(yearlyPriceView, yearlyImageView);
    }

    /**
     * set the content description of price view.
     *
     * @param priceView      the price view.
     * @param checkImageView the check image view. it will read status from it.
     */
    private void updateContentDescription(TextView priceView, View checkImageView) {
        if (priceView == null) {
            return;
        }
        // Builds "price text + space + selected/not selected". If the check view is null, only the
        // text and a trailing space remain.
        StringBuilder contentDescriptionBuilder = new StringBuilder();
        contentDescriptionBuilder.append(priceView.getText()).append(" ");
        if (checkImageView != null) {
            if (checkImageView.getVisibility() == View.VISIBLE) {
                contentDescriptionBuilder.append(getString(R.string.zm_msg_selected_292937));
            } else {
                contentDescriptionBuilder.append(getString(R.string.zm_msg_not_selected_292937));
            }
        }
        priceView.setContentDescription(contentDescriptionBuilder.toString());
    }

    private void querySubscriptions(PTAppProtos.InAppBilling appBilling) {
        // A null update, a missing or empty plan list, or an empty account id counts as a failure
        // and shows the failure dialog.
        if (appBilling == null || appBilling.getAvailableSubscriptionList() == null ||
                appBilling.getAvailableSubscriptionList().isEmpty() ||
                StringUtils.isEmptyOrNull(appBilling.getObfuscatedAccountId())) {
            showUpgradeResult(false);
            return;
        }

        List<String> productIds = new ArrayList<>();

        // Plan ids are picked by cycle, 1 for monthly and 12 for yearly, and if two plans share a
        // cycle the last one wins. Plans with other cycles are still queried but never matched.
        for (PTAppProtos.InAppSubscription sub : appBilling.getAvailableSubscriptionList()) {
            int cycle = sub.getBillingCycle();
            if (cycle == 1) {
                monthlyPlanId = sub.getSubscriptionId();
                BillingHelper.saveMonthlySubscriptionId(monthlyPlanId);
            } else if (cycle == 12) {
                yearlyPlanId = sub.getSubscriptionId();
                BillingHelper.saveYearlySubscriptionId(yearlyPlanId);
            }

            productIds.add(sub.getSubscriptionId());
        }

        if (billingManager != null) {
            billingManager.getSubscriptionDetails(requireActivity(), productIds, new BillingCallback() {
                @Override
                public void onProductDetailsLoaded(List<ProductDetails> productDetails) {
                    // Java evaluates setMonthlyPrice2 before setAnnualPrice2, so yearlyPriceText
                    // is already set when showDiscountPrice reads it. Both run on the main looper.
                    mainHandler.post(() ->
                            showDiscountPrice(setMonthlyPrice2(productDetails),
                                    setAnnualPrice2(productDetails))
                    );
                    // This runs in the callback right away, before the posted price code.
                    subscriptionInfo.setObfuscatedAccountId(appBilling.getObfuscatedAccountId());

                }

                @Override
                public void onBillingError(String errorMsg) {
                    Logger2.error(LOG_TAG, errorMsg);
                    // A failed details query ends in the failure dialog.
                    showUpgradeResult(false);
                }
            });
        }


    }

    /**
     * Finds the product whose id equals monthlyPlanId and returns its amount. The label is set
     * only while the fragment is resumed. For example, 9.99 formats as "9.99" and 1234.5 as
     * "1,234.50", because at least two fraction digits are kept. A null list returns 0 with no
     * dialog, while no match returns 0 and shows the failure dialog.
     */
    private float setMonthlyPrice2(List<ProductDetails> productDetails) {
        if (productDetails == null || billingManager == null) {
            return 0F;
        }
        for (ProductDetails details : productDetails) {
            if (details.getProductId().equals(monthlyPlanId)) {
                float priceAmount = billingManager.getPriceAmount(details);
                String currencySymbol = billingManager.getCurrencySymbol(details);
                DecimalFormat priceFormat = new DecimalFormat("###,###,###.##");
                priceFormat.setMinimumFractionDigits(2);
                if (isResumed() && monthlyPriceView != null) {
                    monthlyPriceView.setText(getString(R.string.zm_subscription_upgrade_monthly_287271,
                            currencySymbol, priceFormat.format(priceAmount)));
                }
                return priceAmount;
            }
        }
        Logger2.error(LOG_TAG, "Failed to setMonthlyPrice()");
        showUpgradeResult(false);
        return 0F;
    }

    /**
     * Same lookup for yearlyPlanId. While resumed it also stores the label in yearlyPriceText for
     * showDiscountPrice, and the label is built even if the view is gone.
     */
    private float setAnnualPrice2(List<ProductDetails> productDetails) {
        if (productDetails == null || billingManager == null) {
            return 0F;
        }
        for (ProductDetails details : productDetails) {
            if (details.getProductId().equals(yearlyPlanId)) {
                float priceAmount = billingManager.getPriceAmount(details);
                String currencySymbol = billingManager.getCurrencySymbol(details);
                DecimalFormat priceFormat = new DecimalFormat("###,###,###.##");
                priceFormat.setMinimumFractionDigits(2);
                if (isResumed()) {
                    yearlyPriceText = getString(R.string.zm_subscription_upgrade_yearly_287271, currencySymbol, priceFormat.format(priceAmount));
                    if (yearlyPriceView != null) {
                        yearlyPriceView.setText(yearlyPriceText);
                    }
                }

                return priceAmount;
            }
        }
        Logger2.error(LOG_TAG, "Failed to setAnnualPrice()");
        showUpgradeResult(false);
        return 0F;
    }

    /**
     * Puts the stored yearly label, two spaces, and a discount text built from both amounts into
     * the yearly view. It returns early once the view or billing manager is gone.
     */
    private void showDiscountPrice(float monPrice, float yearlyPrice) {
        if (billingManager == null || yearlyPriceView == null) {
            return;
        }

        String priceText = yearlyPriceText + "  ";

        StyledStringBuilder stringBuilder = new StyledStringBuilder(priceText);

        String discountPrice = BillingHelper.formatDiscount(monPrice, yearlyPrice);
        String discountText = getString(R.string.zm_subscription_upgrade_pro_discount_287271, discountPrice);
        stringBuilder.append(discountText);

        // The price part gets the primary text color and the discount part the success color.
        stringBuilder.applyStyles(priceText, new CharacterStyle[]{
                new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_primary))});

        stringBuilder.applyStyles(discountText, new CharacterStyle[]{
                new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_success))});

        yearlyPriceView.setText(stringBuilder);
        // Text has changed, so both accessibility descriptions are rebuilt.
        updateContentDescription(monthlyPriceView, monthlyImageView);
        updateContentDescription(yearlyPriceView, yearlyImageView);

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(LOG_TAG, "onResume ");
        // Without a context the refresh is skipped.
        if (getContext() == null) {
            return;
        }
        // Refreshing on every resume re-fetches billing data after the user comes back. loginApp
        // is null if no sign service was found.
        if (loginApp != null) {
            loginApp.refreshInAppBilling();
        }
    }

    /**
     * show the upgrade result dialog once the fragment is ready to handle it.
     */
    private void showUpgradeResult(boolean success) {
        Logger2.info(LOG_TAG, "showSuccessDialog");
        // Defers the dialog as a named event task. When it runs, it checks that the target is this
        // fragment type and then shows the success or failure dialog.
        getNonNullEventTaskManagerOrThrowException().post("sinkBillingSubscriptionUpgrade",
                new EventTask("sinkBillingSubscriptionUpgrade") {
                    @Override
                    public void run(EventTarget target) {
                        if (!(target instanceof SubscriptionBillingPeriodFragment)) {
                            ThrowUtils.throwNullPointer("onBillingSubscriptionExpired");
                            return;
                        }
                        if (success) {
                            showUpgradeSuccessDialog();
                        } else {
                            showUpgradeFailedDialog();
                        }
                    }
                });

    }

    /**
     * show upgrade success dialog
     */
    private void showUpgradeSuccessDialog() {
        // Builds the success dialog. Its OK button sets the local cycle to 12 and moves the check
        // mark to yearly without waiting for a new update.
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.zm_subscription_upgrade_title_287271);
        builder.setMessage(R.string.zm_subscription_upgrade_desc_287271);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setCanceledOnTouchOutside(false);

        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscriptionInfo.setBillingCycle(12); //update cycle.
                updateVisibility();
            }
        });
        ZmDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * show upgrade Failed dialog
     */
    private void showUpgradeFailedDialog() {
        // On failure both check marks are hidden. The dialog's OK button closes the page.
        if (yearlyImageView != null) {
            yearlyImageView.setVisibility(View.GONE);
        }
        if (monthlyImageView != null) {
            monthlyImageView.setVisibility(View.GONE);
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.zm_subscription_upgrade_failed_title_287271);
        builder.setMessage(R.string.zm_subscription_upgrade_failed_desc_287271);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setCanceledOnTouchOutside(false);

        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        ZmDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }
}
