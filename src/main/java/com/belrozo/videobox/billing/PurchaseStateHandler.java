package com.belrozo.videobox.billing;

/** Told by the billing controller once a subscription purchase has completed. */
public interface PurchaseStateHandler {
    void onSubscriptionPurchased();
}
