/*
 * Error code passed with the notification service status; only Success is declared.
 */
package us.zoom.sdk;

public enum SDKNotificationServiceError {
    SDK_Notification_Service_Error_Success;
}
