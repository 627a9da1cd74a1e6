/*
 * Mutable holder of one subscription's purchase data and web page links, read and updated through
 * getters and setters. The constructor fills five of the values; the cancel and purchase page
 * links stay null until their setters run. The how-to-resubscribe link serves as the reactivate
 * link, so setting one changes the other.
 */
package com.belrozo.videobox.billing;

import androidx.annotation.Nullable;

/**
 * The app-store subscription as the subscription pages show and manage it: the purchase it rests on
 * and the web pages for cancelling, reactivating and buying again.
 */
public class SubscriptionInfo {
    @Nullable
    private String obfuscatedAccountId;
    @Nullable
    private String purchaseToken;
    @Nullable
    private String howToCancelUrl;
    private int billingCycle;
    @Nullable
    private String howToResubscribeUrl;
    @Nullable
    private String cancelH5Url;
    @Nullable
    private String purchaseH5Url;

    /**
     * cancelH5Url and purchaseH5Url are not set here and start null.
     */
    public SubscriptionInfo(@Nullable String obfuscatedAccountId, @Nullable String purchaseToken,
            @Nullable String howToCancelUrl, int billingCycle, @Nullable String howToResubscribeUrl) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.purchaseToken = purchaseToken;
        this.howToCancelUrl = howToCancelUrl;
        this.billingCycle = billingCycle;
        this.howToResubscribeUrl = howToResubscribeUrl;
    }

    @Nullable
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public void setObfuscatedAccountId(@Nullable String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    @Nullable
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(@Nullable String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Nullable
    public String getHowToCancelUrl() {
        return howToCancelUrl;
    }

    public void setHowToCancelUrl(@Nullable String howToCancelUrl) {
        this.howToCancelUrl = howToCancelUrl;
    }

    /** In months: 1 monthly, 12 yearly. */
    public int getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
    }

    /** Reactivating a cancelled subscription is subscribing again: the how-to-resubscribe page. */
    @Nullable
    public String getReactivateUrl() {
        return howToResubscribeUrl;
    }

    /**
     * Changes what getReactivateUrl returns, since both use this same field.
     */
    public void setHowToResubscribeUrl(@Nullable String howToResubscribeUrl) {
        this.howToResubscribeUrl = howToResubscribeUrl;
    }

    /**
     * Null unless setCancelH5Url has been called, since the constructor leaves it unset.
     */
    @Nullable
    public String getCancelH5Url() {
        return cancelH5Url;
    }

    public void setCancelH5Url(@Nullable String cancelH5Url) {
        this.cancelH5Url = cancelH5Url;
    }

    public void setPurchaseH5Url(@Nullable String purchaseH5Url) {
        this.purchaseH5Url = purchaseH5Url;
    }
}
