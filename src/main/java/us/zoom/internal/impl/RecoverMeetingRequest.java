/*
 * Exposes a native meeting-archive confirmation as a recover-meeting prompt. The native handle is
 * wrapped once in MeetingArchiveConfirmHandlerJNI, and both calls report to API tracking under one
 * tag.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.MeetingArchiveConfirmHandlerJNI;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IRecoverMeetingHandle;
import us.zoom.sdk.MobileRTCSDKError;

public class RecoverMeetingRequest implements IRecoverMeetingHandle {

    private static final String TAG = "IRecoverMeetingHandle";
    private final MeetingArchiveConfirmHandlerJNI handler;

    public RecoverMeetingRequest(long handler) {
        this.handler = new MeetingArchiveConfirmHandlerJNI(handler);
    }

    @Override
    public String getRecoverMeetingContent() {
        // Tracked with result 0 before the content is read.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "getRecoverMeetingContent", 0);
        return handler.getConfirmContent();
    }

    @Override
    public MobileRTCSDKError recoverMeeting(boolean isRecover) {
        final int confirmHandled = handler.handleConfirm(isRecover);
        MobileRTCSDKError result = SdkErrorHelper.toSdkError(confirmHandled);
        // Tracking uses the ordinal of the converted error, so it has to come after the
        // conversion.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "recoverMeeting", result.ordinal());
        return result;
    }
}
