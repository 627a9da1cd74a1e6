/*
 * Wraps the Play Billing library's BillingClient behind null-checked methods. initialize must run
 * first. Until then, isReady returns false, launchBillingFlow returns null, and every other call
 * does nothing. The usual order is initialize, then startConnection, then queries, purchase flows
 * and acknowledgement once the client is ready, then endConnection. Purchase results from
 * launchBillingFlow arrive at the listener given to initialize, not as a return value.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * 封装好 Google 的Billing 的api调用
 */
public class GoogleBillingClient {
    /**
     * Null until initialize; every method checks it before use.
     */
    private BillingClient billingClient;

    public void initialize(Context context,
                           PurchasesUpdatedListener purchasesUpdatedListener) {
        // enablePendingPurchases lets purchases that are not yet paid be reported to the listener
        // in a pending state. Calling initialize again replaces the previous client without ending
        // its connection.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();
    }

    public boolean isReady() {
        if (billingClient != null) {
            return billingClient.isReady();
        }
        return false;
    }

    public void startConnection(BillingClientStateListener billingClientStateListener) {
        if (billingClient != null) {
            billingClient.startConnection(billingClientStateListener);
        }
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public void queryProductDetails(@NonNull QueryProductDetailsParams queryProductDetailsParams,
                                    @NonNull ProductDetailsResponseListener listener) {
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
        }
    }

    /**
     * Returns null instead of a BillingResult when initialize has not run, so callers must handle
     * null.
     */
    public BillingResult launchBillingFlow(@NonNull Activity activity,
                                           @NonNull BillingFlowParams params) {
        if (billingClient != null) {
            return billingClient.launchBillingFlow(activity, params);
        }
        return null;
    }

    /**
     * The library expects purchases to be acknowledged after they are granted. The result comes
     * back through the listener.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (billingClient != null) {
            billingClient.acknowledgePurchase(params, listener);
        }
    }

    public void queryPurchases(PurchasesResponseListener purchasesResponseListener) {
        if (billingClient != null) {
            // Only subscription purchases are queried; one-time products are not included.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(
                    BillingClient.ProductType.SUBS).build(), purchasesResponseListener);
        }
    }

    public void showInAppMessages(@NonNull Activity activity, @NonNull InAppMessageParams params,
                                  @NonNull InAppMessageResponseListener listener) {
        if (billingClient != null) {
            billingClient.showInAppMessages(activity, params, listener);
        }
    }
}
