/*
 * Wraps the cloud-recording start-request handler so that each of its four public operations is
 * reported through trackApiCall after the inherited implementation runs. The constructor passes
 * id, handle and name unchanged to CloudRecordingRequestHandlerImpl, which does the real work.
 * This subclass only adds the tracking call and returns the inherited result untouched. Action
 * methods report the ordinal of the returned MobileRTCSDKError, while getters report the code
 * ZoomMeetingSDKLastErrorHelper holds once the inherited getter has returned.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.CloudRecordingRequestHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class RequestStartCloudRecordingHandlerTrack extends CloudRecordingRequestHandlerImpl {
    private static final String handlerName = "IRequestStartCloudRecordingHandler";

    public RequestStartCloudRecordingHandlerTrack(String id, long handle, String name) {
        super(id, handle, name);
    }

    @Override
    public MobileRTCSDKError deny(boolean denyAll) {
        // The inherited deny runs first, so the tracked code is the ordinal of its actual result;
        // reordering the MobileRTCSDKError constants would change the numbers sent.
        MobileRTCSDKError deny = super.deny(denyAll);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IRequestStartCloudRecordingHandler", "deny", deny.ordinal());
        return deny;
    }

    @Override
    public long getRequesterId() {
        long requesterId = super.getRequesterId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IRequestStartCloudRecordingHandler", "getRequesterId", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return requesterId;
    }

    @Override
    public String getRequesterName() {
        String requesterName = super.getRequesterName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IRequestStartCloudRecordingHandler", "getRequesterName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return requesterName;
    }

    @Override
    public MobileRTCSDKError start() {
        MobileRTCSDKError start = super.start();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IRequestStartCloudRecordingHandler", "start", start.ordinal());
        return start;
    }
}
