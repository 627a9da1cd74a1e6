package us.zoom.business.interfaces;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** In-app subscription events of the main app: the subscription changed, or a billing push arrived. */
public interface InAppSubscriptionListener {
    void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling);

    void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush push);
}
