/*
 * Opens the subscription purchase web view as the activity's only content, passing it the extras
 * the activity was started with.
 */
package com.belrozo.videobox.billing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment;

import us.zoom.uicommon.activity.ZMActivity;

/** Subscription plan page (route /zsignin/activity/subscriptionplan): hosts the purchase web view. */
public class SubscriptionActivity extends ZMActivity {
    /**
     * Key of the boolean extra; buildExtras puts false under it.
     */
    private static final String ARG_IS_UPGRADE = "SubscriptionActivity.isUpgrade";

    @NonNull
    public static String getExtraKey() {
        return ARG_IS_UPGRADE;
    }

    /** Extras for opening the page to subscribe (not to upgrade an existing plan). */
    @NonNull
    public static Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putBoolean(ARG_IS_UPGRADE, false);
        return extras;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            SubscriptionPurchaseWebviewFragment fragment = new SubscriptionPurchaseWebviewFragment();
            // The intent's extras, including the upgrade flag, become the fragment's arguments;
            // null when the intent has none.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
