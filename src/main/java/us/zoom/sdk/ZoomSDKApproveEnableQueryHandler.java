/*
 * Request to enable queries: the sender's id and a call to continue approving.
 */
package us.zoom.sdk;

public interface ZoomSDKApproveEnableQueryHandler {
    MobileRTCSDKError continueApprove();
    long getSenderUserID();
}
