/*
 * Snapshot of one file transfer: name, sizes, percentage, speed, message id, time and status.
 */
package us.zoom.sdk;

public interface ZoomSDKFileTransferInfo {
    int getBitPerSecond();
    int getCompletePercentage();
    int getCompleteSize();
    String getFileName();
    long getFileSize();
    String getMessageId();
    long getTimeStamp();
    ZoomSDKFileTransferStatus getTransStatus();
    boolean isSendToAll();
}
