package com.belrozo.videobox.provider;

import com.belrozo.videobox.billing.BillingHelper;

import us.zoom.module.api.sign.ISubscriptionQualifyService;

/**
 * Qualified while in-app billing is available and no subscription has been bought yet, the same
 * rule that offers the upgrade entry.
 */
public class SubscriptionQualifyProvider implements ISubscriptionQualifyService {
    @Override
    public boolean isQualifyToPurchase() {
        return BillingHelper.shouldShowUpgrade();
    }
}
