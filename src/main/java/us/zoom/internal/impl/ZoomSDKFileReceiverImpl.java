/*
 * Represents one incoming chat file and keeps a static registry that maps a file id to its
 * receiver. Other code adds receivers with registerReceiver, finds or removes them by id, and
 * empties the map with clearReceivers. Starting and cancelling call the chat helper with the
 * inherited messageId and log any non-success code, and the receiver serves as its own transfer
 * info.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class ZoomSDKFileReceiverImpl extends FileTransferBase implements ZoomSDKFileReceiver {
    private static final String LOG_TAG = "ZoomSDKFileReceiver";

    /**
     * Static and shared by all instances. Registering the same id again replaces the earlier
     * receiver, and looking up an unknown id returns null.
     */
    private static Map<String, ZoomSDKFileReceiverImpl> receiverMap = new HashMap<String, ZoomSDKFileReceiverImpl>();

    public static ZoomSDKFileReceiverImpl findReceiver(String fileId) {
        return receiverMap.get(fileId);
    }

    public static void removeReceiver(String fileId) {
        receiverMap.remove(fileId);
    }

    @Override
    public MobileRTCSDKError startReceive(String localFilePath) {
        // The helper is given messageId from the base class, not the map key, to identify the
        // file.
        int errorCode = ZoomMeetingSDKChatHelper.getInstance().startReceiveFile(messageId, localFilePath);
        if (!SdkErrorHelper.isSuccess(errorCode)) {
            Logger2.log(LOG_TAG, "startReceive error: " + errorCode);
        }
        return SdkErrorHelper.toSdkError(errorCode);
    }

    @Override
    public long getSenderUserId() {
        return senderId;
    }

    @Override
    public MobileRTCSDKError cancelReceive() {
        int errorCode = ZoomMeetingSDKChatHelper.getInstance().cancelReceiveFile(messageId);
        if (!SdkErrorHelper.isSuccess(errorCode)) {
            Logger2.log(LOG_TAG, "cancelReceive error: " + errorCode);
        }
        return SdkErrorHelper.toSdkError(errorCode);
    }

    @Override
    public ZoomSDKFileTransferInfo getTransferInfo() {
        return this;
    }

    public static void registerReceiver(String fileObjId, ZoomSDKFileReceiverImpl fileRecv) {
        receiverMap.put(fileObjId, fileRecv);
    }

    public static void clearReceivers() {
        receiverMap.clear();
    }
}
