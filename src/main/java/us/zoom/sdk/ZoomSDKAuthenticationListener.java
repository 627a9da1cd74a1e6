/*
 * Callbacks for login and logout results as long codes, for identity expiry, and for the
 * notification service status with its error.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface ZoomSDKAuthenticationListener extends ZmMarker {
    void onZoomSDKLoginResult(long result);
    void onZoomSDKLogoutResult(long result);
    void onZoomIdentityExpired();
    void onZoomAuthIdentityExpired();
    void onNotificationServiceStatus(SDKNotificationServiceStatus status, SDKNotificationServiceError error);

    /**
     * Only a starting state is declared.
     */
    enum SDKNotificationServiceStatus {
        SDK_Notification_Service_Starting
    }
}
