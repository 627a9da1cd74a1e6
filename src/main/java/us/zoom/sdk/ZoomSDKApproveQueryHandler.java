/*
 * Request to start queries: the sender's id, with approve or decline.
 */
package us.zoom.sdk;

public interface ZoomSDKApproveQueryHandler {
    MobileRTCSDKError approve();
    MobileRTCSDKError decline();
    long getSenderUserID();
}
