/*
 * Incoming file: start receiving into a local path or cancel, with progress info.
 */
package us.zoom.sdk;

public interface ZoomSDKFileReceiver {
    MobileRTCSDKError startReceive(String localFilePath);
    long getSenderUserId();
    MobileRTCSDKError cancelReceive();
    ZoomSDKFileTransferInfo getTransferInfo();
}
