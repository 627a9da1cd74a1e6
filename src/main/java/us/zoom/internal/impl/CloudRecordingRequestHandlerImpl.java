/*
 * Wraps one incoming request to start cloud recording, so a caller can see who asked and then
 * answer. The request id and requester id from construction go back to the recording helper on
 * start or deny. The helper's integer result is converted to an SDK error.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;

public class CloudRecordingRequestHandlerImpl implements InMeetingCloudRecordController.IRequestStartCloudRecordingHandler {
    private String requestId;
    private long requesterId;
    private String requesterName;

    public CloudRecordingRequestHandlerImpl(String requestId, long requesterId, String requesterName) {
        this.requestId = requestId;
        this.requesterId = requesterId;
        this.requesterName = requesterName;
    }

    @Override
    public long getRequesterId() {
        return requesterId;
    }

    @Override
    public String getRequesterName() {
        return requesterName;
    }

    @Override
    public MobileRTCSDKError start() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().acceptStartCloudRecording(requestId, requesterId));
    }

    @Override
    public MobileRTCSDKError deny(boolean rejectOthers) {
        // rejectOthers is passed through as given, together with the same id pair that start uses.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().denyStartCloudRecording(requestId, requesterId, rejectOthers));
    }
}
