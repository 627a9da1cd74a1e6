/*
 * Shows the subscription management screen and fills it from in-app billing updates pushed by the
 * main service. onCreate registers the fragment as a subscription listener, and onDestroy removes
 * it. Each onInAppSubscriptionUpdate call rewrites the billing-period label, arrow, accessibility
 * state, cancel/reactivate buttons and renewal text, and caches URLs and the expire date in
 * subscriptionInfo. Click handling later reads that cached state to choose a cancel screen, open
 * the reactivation URL, or offer a billing-period change. If no purchase is reported, a queued
 * event task shows an expired dialog that closes the hosting activity when dismissed.
 */
package com.belrozo.videobox.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class SubscriptionSettingFragment extends ZMDialogFragment
        implements View.OnClickListener, InAppSubscriptionListener {
    private static final String TAG = "SubscriptionSettingFragment";
    /**
     * A subscription whose status equals this value is shown as pending: reactivate is offered
     * instead of cancel, and the expire text replaces the renewal text.
     */
    private static final int STATUS_PENDING = 1;
    /**
     * A billing cycle equal to this value selects the annual label. Any other non-pending cycle
     * gets the monthly label.
     */
    private static final int ANNUAL_BILLING_CYCLE = 12;
    private View backButton;
    private View closeButton;
    private View cancelButton;
    private TextView reactivateView;
    private TextView paymentPeriodView;
    private TextView billingPeriodView;
    private AppCompatImageView arrowView;
    private TextView renewalView;
    private IMainService mainService;
    /**
     * Starts with empty strings and zero. onInAppSubscriptionUpdate overwrites the fields that the
     * click handlers read.
     */
    private final SubscriptionInfo subscriptionInfo =
            new SubscriptionInfo("", "", "", 0, "");
    /**
     * Formatted expire date, used in the renewal/expire line and passed to both cancel screens.
     */
    private String expireDateText = "";
    /**
     * Raw expire date, passed to SubscriptionCancelWebViewFragment; expireDateText holds its display text.
     */
    private Long expireDate = 0L;

    /**
     * Both show methods open this fragment inside SimpleActivity by class name. The parameter is
     * an activity despite its name.
     */
    public static void showFromActivity(ZMActivity parentFragment,
                                        Bundle args) {
        SimpleActivity.show(parentFragment, SubscriptionSettingFragment.class.getName(),
                args, 0);
    }

    public static void showFromFragment(Fragment fragment) {
        SimpleActivity.show(fragment, SubscriptionSettingFragment.class.getName(),
                new Bundle(), 0, 3, false, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the service is unavailable, no listener is registered, so this screen receives no
        // subscription updates.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addInAppSubscriptionListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in onCreate so that updates stop reaching a destroyed
        // fragment.
        if (mainService != null) {
            mainService.removeInAppSubscriptionListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the billing helper and the tracker that the screen became visible, once per view
        // creation.
        BillingHelper.onSubscriptionSettingShown();
        SubscriptionTracker.trackSettingShown();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's own root parameters apply. Every lookup below
        // is guarded by the null check.
        View view = inflater.inflate(R.layout.zm_subscription_setting, null);
        if (view != null) {
            backButton = view.findViewById(R.id.btnBack);
            cancelButton = view.findViewById(R.id.txtBillingCancel);
            reactivateView = view.findViewById(R.id.txtBillingReactive);
            paymentPeriodView = view.findViewById(R.id.txtPaymentPeriod);
            billingPeriodView = view.findViewById(R.id.txtBillingPeriod);
            arrowView = view.findViewById(R.id.imgArrow);
            renewalView = view.findViewById(R.id.txtRenewal);
            closeButton = view.findViewById(R.id.btnClose);
            // On tablets the title bar turns white, and the close button replaces the back button.
            // Both buttons route to dismiss in onClick.
            if (mainService != null && ZmDeviceUtils.isTabletNew(mainService.getGlobalContext())) {
                view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
                ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btnBack).setVisibility(View.GONE);
            }
        }
        // Each listener is attached only when its view exists in the layout, so a missing view
        // makes that action unavailable rather than crashing.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (paymentPeriodView != null) {
            paymentPeriodView.setOnClickListener(this);
        }
        if (reactivateView != null) {
            reactivateView.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Identifies the clicked view by reference against the cached fields set in onCreateView.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton || v == closeButton) {
            dismiss();
        } else if (v == cancelButton) {
            SubscriptionTracker.trackCancelClick();
            // A non-empty cancel H5 URL opens the web view cancel flow, which also gets the raw
            // expire date. Otherwise the plain cancel screen gets the how-to-cancel URL.
            if (!StringUtils.isEmptyOrNull(subscriptionInfo.getCancelH5Url())) {
                SubscriptionCancelWebViewFragment.show(this, expireDateText, expireDate,
                        subscriptionInfo.getCancelH5Url());
            } else {
                SubscriptionCancelFragment.show2(this, subscriptionInfo.getHowToCancelUrl(), expireDateText);
            }
        } else if (v == reactivateView) {
            SubscriptionTracker.trackReactivateClick();
            // Nothing happens while the fragment is detached or before an update has supplied a
            // reactivate URL.
            if (getActivity() == null || StringUtils.isEmptyOrNull(subscriptionInfo.getReactivateUrl())) {
                return;
            }
            if (mainService != null) {
                mainService.startActivity(getContext(),
                        new Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionInfo.getReactivateUrl())), "", null);
            }
        } else if (v == paymentPeriodView) {
            SubscriptionTracker.trackPaymentPeriodClick();
            // Acts only when the label currently holds the monthly text, which
            // onInAppSubscriptionUpdate sets in its last branch. For pending or annual plans, or
            // before any update, the click is ignored.
            if (billingPeriodView != null && billingPeriodView.getText().equals(getResources().
                    getString(R.string.zm_subscription_manage_plan_billing_monthly_287238))) {
                // When the helper asks for an alert, a dialog-style activity is started with the
                // billingPeriod extra. Otherwise the billing-period picker opens directly.
                if (BillingHelper.shouldShowBillingPeriodAlert()) {
                    Intent clickIntent = new Intent(requireActivity(), SubscriptionAlertDialogActivity.class);
                    clickIntent.putExtra("SubscriptionAlertDialogActivity.billingPeriod", true);
                    ActivityLauncher.startActivity(requireActivity(), clickIntent);
                } else {
                    SubscriptionBillingPeriodFragment.showFromFragment(this);
                }
            }
        }
    }

    /**
     * Called on every resume and after purchase or status pushes. Nothing happens if the sign
     * service is unavailable.
     */
    private void signOutLoginApp() {
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            iZmSignService.getLoginApp().signOut();
        }
    }

    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush pushResult) {
        // The helper processes every push first. Sign-out follows only for purchase-update and
        // status-update pushes.
        BillingHelper.handleBillingPush(pushResult);
        if (BillingHelper.isPurchaseUpdatePush(pushResult) || BillingHelper.isStatusUpdatePush(pushResult)) {
            signOutLoginApp();
        }
    }

    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling) {
        if (appBilling == null) {
            return;
        }
        Logger2.e(TAG, "appBilling:" + appBilling.toString());
        // Billing availability and purchase state are saved to the helper before the checks below,
        // so an expired result is recorded too.
        BillingHelper.updateBillingState(appBilling.getIsInAppBillingAvailable(), appBilling.getIsInAppSubscriptionPurchased());
        // A missing purchase flag or a count of zero or less is treated as expired, and the rest
        // of the screen is left unchanged.
        if (!appBilling.getIsInAppSubscriptionPurchased() ||
                appBilling.getPurchasedAccountSubscriptionCount() <= 0) {
            Logger2.e(TAG, "appBilling: no purchase list");
            showSubscriptionExpiredDialog();
            return;
        }

        // Only the first purchased subscription is shown.
        PTAppProtos.InAppAccountSubscription subscription = appBilling.getPurchasedAccountSubscription(0);
        if (billingPeriodView != null) {
            if (arrowView != null) {
                // Hidden first, so that only the monthly branch makes the arrow visible. For
                // example, a status of 1 leaves it hidden, and a cycle of 12 leaves it hidden.
                arrowView.setVisibility(View.INVISIBLE);
            }
            if (subscription.getSubscriptionStatus() == STATUS_PENDING) {
                billingPeriodView.setText(getResources().
                        getString(R.string.zm_subscription_manage_pending_713671));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                if (arrowView != null) {
                    arrowView.setImageResource(R.drawable.zm_ic_chevron_right_black);
                }
                // Pending and annual pass true, which strips the click action for accessibility
                // services. Monthly passes false and keeps it.
                updateAccessibilityState(getResources().getString(
                        R.string.zm_subscription_manage_pending_713671), true);
            } else if (subscription.getBillingCycle() == ANNUAL_BILLING_CYCLE) {
                billingPeriodView.setText(getResources().
                        getString(R.string.zm_subscription_manage_plan_billing_annual_287238));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                if (arrowView != null) {
                    arrowView.setImageResource(R.drawable.zm_ic_chevron_right_black);
                }
                updateAccessibilityState(getResources().getString(
                        R.string.zm_subscription_manage_plan_billing_annual_287238), true);
            } else {
                billingPeriodView.setText(getResources().
                        getString(R.string.zm_subscription_manage_plan_billing_monthly_287238));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_primary_btn_normal));
                if (arrowView != null) {
                    arrowView.setImageResource(R.drawable.zm_ic_chevron_right_blue);
                    arrowView.setVisibility(View.VISIBLE);
                }
                updateAccessibilityState(getResources().getString(
                        R.string.zm_subscription_manage_plan_billing_monthly_287238), false);
            }
        }
        subscriptionInfo.setHowToCancelUrl(appBilling.getHowToCancelURL());
        subscriptionInfo.setHowToResubscribeUrl(appBilling.getHowToResubscribeURL());
        subscriptionInfo.setObfuscatedAccountId(appBilling.getObfuscatedAccountId());
        subscriptionInfo.setBillingCycle(subscription.getBillingCycle());
        subscriptionInfo.setPurchaseToken(subscription.getPurchaseToken());
        subscriptionInfo.setCancelH5Url(appBilling.getCancelH5URL());
        subscriptionInfo.setPurchaseH5Url(appBilling.getPurchaseH5URL());

        // requireActivity throws IllegalStateException if an update arrives while the fragment is
        // detached.
        expireDateText = DateTimeUtils.formatDateTimeMedium(requireActivity(),
                subscription.getExpireDate());
        expireDate = subscription.getExpireDate();
        // This check runs a second time because the branch above sits inside the billingPeriodView
        // null check, while the button and renewal state must update regardless.
        if (subscription.getSubscriptionStatus() == STATUS_PENDING) {
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            if (reactivateView != null) {
                reactivateView.setVisibility(View.VISIBLE);
            }
            if (renewalView != null) {
                renewalView.setText(getString(R.string.zm_subscription_manage_plan_expire_287238, expireDateText));
            }
        } else {
            // Clears the helper's pending flag whenever a non-pending subscription is reported.
            BillingHelper.setSubscriptionPending(false);
            if (cancelButton != null) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            if (reactivateView != null) {
                reactivateView.setVisibility(View.GONE);
            }
            if (renewalView != null) {
                renewalView.setText(getString(R.string.zm_subscription_manage_plan_renewal_287238, expireDateText));
            }
        }
    }

    private void showSubscriptionExpiredDialog() {
        Logger2.e(TAG, "onBillingSubscriptionExpired");
        // The expired flag is set immediately. The dialog itself is deferred through the event
        // task manager under the sinkBillingSubscriptionExpired name.
        BillingHelper.setSubscriptionExpired(true);
        getNonNullEventTaskManagerOrThrowException().pushLater("sinkBillingSubscriptionExpired", new EventTask("sinkBillingSubscriptionExpired") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof SubscriptionSettingFragment) {
                    SubscriptionSettingFragment fragment = (SubscriptionSettingFragment) eventTarget;
                    // A task that runs after the fragment has lost its activity shows nothing.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    ZmDialog zmDialog = BillingHelper.createSubscriptionExpiredDialog(fragment.getActivity());
                    // Dismissing the dialog finishes the hosting activity, so the user cannot stay
                    // on a screen with no subscription.
                    zmDialog.setOnDismissListener(dialog -> {
                        if (SubscriptionSettingFragment.this.getActivity() == null) {
                            return;
                        }
                        SubscriptionSettingFragment.this.getActivity().finish();
                    });
                    zmDialog.show();
                } else {
                    ThrowUtils.throwNullPointer("onBillingSubscriptionExpired");
                }
            }
        });
    }

    /**
     * Replaces the delegate on each call, so the latest subscription update decides what
     * accessibility services announce.
     */
    private void updateAccessibilityState(String accessibilityMsg, boolean disableClick) {
        if (paymentPeriodView == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(paymentPeriodView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                          @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The description reads the cycle label, a comma, then the state, for example the
                // cycle label followed by ", " and the monthly text.
                String viewLabel = getResources().getString(
                        R.string.zm_subscription_manage_cycle_713671)
                        + ", " + accessibilityMsg;
                info.setContentDescription(viewLabel);
                if (disableClick) {
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same sign-out as the billing pushes each time the screen returns to the
        // foreground.
        signOutLoginApp();
    }
}
