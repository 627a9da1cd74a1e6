package com.belrozo.videobox.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Results of GoogleBillingManagerController requests; each caller overrides the ones it waits for. */
public interface BillingCallback {
    default void onProductDetailsLoaded(List<ProductDetails> productDetails) {
    }

    default void onBillingError(String errorMessage) {
    }

    default void onPurchaseSuccess() {
    }

    default void onPurchaseCanceled() {
    }

    default void onPurchaseFailed(String errorMessage) {
    }
}
