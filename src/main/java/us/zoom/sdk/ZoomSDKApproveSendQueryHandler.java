/*
 * Send request handler: approve it, or decline this one or all requests.
 */
package us.zoom.sdk;

public interface ZoomSDKApproveSendQueryHandler {
    MobileRTCSDKError approve();
    MobileRTCSDKError decline(boolean declineAll);
    long getSenderUserID();
}
