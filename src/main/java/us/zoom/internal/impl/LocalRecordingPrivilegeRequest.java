/*
 * Holds one participant's pending request for local recording privilege and lets the holder grant
 * or deny it. Both actions first require a non-empty request id. Without one, they return
 * SDKERR_WRONG_USAGE and never call the recording helper. Otherwise they pass the request id and
 * requester id to the helper, log any result code that is not a success, and return the converted
 * SDK error. The getters return the constructor values.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class LocalRecordingPrivilegeRequest implements IRequestLocalRecordingPrivilegeHandler {
    private static final String LOG_TAG = "IRequestLocalRecordingPrivilegeHandler";
    private String requestId;
    private long requesterId;
    private String requesterName;

    public LocalRecordingPrivilegeRequest(String requestId, long requesterId, String requesterName) {
        this.requestId = requestId;
        this.requesterId = requesterId;
        this.requesterName = requesterName;
    }

    @Override
    public MobileRTCSDKError denyLocalRecordingPrivilege() {
        // TextUtils.isEmpty treats null and an empty string the same way, so a request without an
        // id never reaches the recording helper.
        if (TextUtils.isEmpty(this.requestId)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int a = ZoomMeetingSDKRecordingHelper.getInstance().denyLocalRecordingPrivilege(this.requestId, this.requesterId);
        if (!SdkErrorHelper.isSuccess(a)) {
            Logger2.error(LOG_TAG, "denyLocalRecordingPrivilege result error: " + a);
        }
        return SdkErrorHelper.toSdkError(a);
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public long getRequesterId() {
        return this.requesterId;
    }

    @Override
    public String getRequesterName() {
        return this.requesterName;
    }

    @Override
    public MobileRTCSDKError grantLocalRecordingPrivilege() {
        // This is the same guard as in deny; grant and deny differ only in which helper method
        // they call.
        if (TextUtils.isEmpty(this.requestId)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int b = ZoomMeetingSDKRecordingHelper.getInstance().grantLocalRecordingPrivilege(this.requestId, this.requesterId);
        if (!SdkErrorHelper.isSuccess(b)) {
            Logger2.error(LOG_TAG, "grantLocalRecordingPrivilege result error: " + b);
        }
        // Unlike the AI Companion and file-sender handlers, grant and deny do not report to
        // trackApiCall.
        return SdkErrorHelper.toSdkError(b);
    }
}
