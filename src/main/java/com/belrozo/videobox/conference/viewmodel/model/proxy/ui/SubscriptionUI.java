/*
 * Contract for a view that can be told to update its subscription.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public interface SubscriptionUI {
    void updateSubscription();
}
