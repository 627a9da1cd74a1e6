/*
 * A file-transfer sender that keeps live senders in a static map keyed by message id, so code that
 * holds only a message id can find the sender through getSender. The map changes only through the
 * static add, remove and clear helpers; no instance registers itself. cancelSend asks the chat
 * helper to cancel the transfer for the inherited messageId, logs any failure code, and reports
 * every call through trackApiCall.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class FileSenderImpl extends FileTransferBase implements ZoomSDKFileSender {
    private static final String LOG_TAG = "ZoomSDKFileSender";
    // Active senders, looked up by message id
    private static Map<String, FileSenderImpl> msgId2SenderMap = new HashMap<>();

    public static FileSenderImpl getSender(String messageId) {
        return msgId2SenderMap.get(messageId);
    }

    public static void removeSender(String messageId) {
        msgId2SenderMap.remove(messageId);
    }

    @Override
    public MobileRTCSDKError cancelSend() {
        int result = ZoomMeetingSDKChatHelper.getInstance().cancelFileTransfer(this.messageId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "cancelSend error: " + result);
        }
        MobileRTCSDKError error = SdkErrorHelper.toSdkError(result);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(LOG_TAG, "cancelSend", error.ordinal());
        return error;
    }

    @Override
    public long getReceiverUserId() {
        // Both getters report success to trackApiCall every time, because they only read fields.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(LOG_TAG, "getReceiverUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return this.receiverId;
    }

    @Override
    public ZoomSDKFileTransferInfo getTransferInfo() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(LOG_TAG, "getTransferInfo", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        // Returns the sender itself rather than a separate object, so the returned info reflects
        // this instance's inherited transfer fields.
        return this;
    }

    public static void addSender(String messageId, FileSenderImpl fileSenderImpl) {
        msgId2SenderMap.put(messageId, fileSenderImpl);
    }

    public static void clearSenders() {
        msgId2SenderMap.clear();
    }
}
