/*
 * Answers one request to start an AI Companion smart summary, identified by a request token and
 * the sending user. Approve and decline both call the same native handler with a true or false
 * flag, record the call and its error ordinal through the bridge's API tracking, and return the
 * converted error. A successful approval also marks the summary in shared storage as started by
 * the local user.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class SmartSummaryStartHandler implements ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKApproveStartSmartSummaryHandler {


    private final static String LOG_TAG = "ZoomSDKApproveStartSmartSummaryHandler";

    private final String requestToken;

    private final long senderUserID;

    public SmartSummaryStartHandler(String requestToken, long senderUserID) {
        this.requestToken = requestToken;
        this.senderUserID = senderUserID;
    }

    @Override
    public MobileRTCSDKError approve() {
        // The final argument chooses the answer: true approves the request, and decline passes
        // false.
        int code = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartSmartSummaryRequest(this.requestToken, this.senderUserID, true);
        if (SdkErrorHelper.isSuccess(code)) {
            // Only a successful approval sets this flag; declining never touches the shared
            // storage.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
        }

        // The code is converted once for tracking and again for the return value; both conversions
        // use the same code and label, so they give the same result.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(LOG_TAG, "approve", SdkErrorHelper.toSdkError(code, "approve").ordinal());

        return SdkErrorHelper.toSdkError(code, "approve");
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError ret = SdkErrorHelper.toSdkError(ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartSmartSummaryRequest(this.requestToken, this.senderUserID, false), "decline");
        // The converted error's ordinal is what gets recorded for tracking, matching how approve
        // reports its result.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(LOG_TAG, "decline", ret.ordinal());
        return ret;
    }

    @Override
    public long getSenderUserID() {
        return this.senderUserID;
    }
}
