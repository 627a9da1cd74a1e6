/*
 * Records each use of a local-recording privilege request. Reads of the request id, requester id
 * and requester name report the last-error helper's code, while grant and deny report the ordinal
 * of the MobileRTCSDKError they return. Each method calls the parent first and returns its value
 * unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.LocalRecordingPrivilegeRequest;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class RecordingPrivilegeRequestTracker extends LocalRecordingPrivilegeRequest {
    private static final String REQUEST_HANDLER_NAME = "IRequestLocalRecordingPrivilegeHandler";

    /**
     * The three request details go to the parent, which the getters below read back.
     */
    public RecordingPrivilegeRequestTracker(String requestId, long requesterId, String requesterName) {
        super(requestId, requesterId, requesterName);
    }

    @Override
    public MobileRTCSDKError denyLocalRecordingPrivilege() {
        // The enum's position is recorded as the code, so a constant declared third is reported as
        // 2. Reordering MobileRTCSDKError changes the recorded numbers, and a null result would
        // throw on ordinal() before returning.
        MobileRTCSDKError ret = super.denyLocalRecordingPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(REQUEST_HANDLER_NAME,"denyLocalRecordingPrivilege", ret.ordinal());
        return ret;
    }

    @Override
    public String getRequestId() {
        String ret = super.getRequestId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(REQUEST_HANDLER_NAME,"getRequestId", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public long getRequesterId() {
        long ret = super.getRequesterId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(REQUEST_HANDLER_NAME,"getRequesterId", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getRequesterName() {
        String ret = super.getRequesterName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(REQUEST_HANDLER_NAME,"getRequesterName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError grantLocalRecordingPrivilege() {
        MobileRTCSDKError ret = super.grantLocalRecordingPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(REQUEST_HANDLER_NAME,"grantLocalRecordingPrivilege", ret.ordinal());
        return ret;
    }

}
