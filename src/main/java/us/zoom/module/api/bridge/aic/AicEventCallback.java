package us.zoom.module.api.bridge.aic;

/**
 * Callback defines of events sent from the AIC UI layer.
 */
public interface AicEventCallback {
    /**
     * Reports a contact event raised by the AIC UI layer.
     */
    void onContactEvent(String sjid, String userName, String email, long timestamp);
    void onMessageReceived(String message);
}
