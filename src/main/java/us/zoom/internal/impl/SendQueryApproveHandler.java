/*
 * Answers one AI Companion send-query request from a given sender, either approving it or
 * declining it, optionally declining all requests. The sender and request id are set through
 * setters before use. Because the native approve and decline calls return nothing, each method
 * then reads the native last-error code and converts it to an SDK error.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKApproveSendQueryHandler;

public class SendQueryApproveHandler implements ZoomSDKApproveSendQueryHandler {

    private long senderUserID;
    /**
     * Unset until setRequestId is called; until then, null is what gets sent to the native helper.
     */
    private String requestId;

    public void setSenderUserID(long senderUserID) {
        this.senderUserID = senderUserID;
    }

    @Override
    public MobileRTCSDKError approve() {
        ZoomMeetingSDKAICompanionHelper.getInstance().approveSendQueryRequest(requestId, senderUserID);
        // The outcome is read from the shared last-error slot, so this read must directly follow
        // the native call; another native call in between would replace the code.
        int result = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError decline(boolean declineAll) {
        // When declineAll is true, the flag is passed on to the native side together with this
        // request and sender.
        ZoomMeetingSDKAICompanionHelper.getInstance().declineSendQueryRequest(requestId, senderUserID, declineAll);
        int result = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public long getSenderUserID() {
        return senderUserID;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
