/*
 * Outgoing file: the receiver's id, progress info, and cancelling.
 */
package us.zoom.sdk;

public interface ZoomSDKFileSender {
    MobileRTCSDKError cancelSend();
    long getReceiverUserId();
    ZoomSDKFileTransferInfo getTransferInfo();
}
