/*
 * Holds the five request values given at construction, which the getters read back unchanged. A
 * grant or deny becomes one native call that sets the requester's raw live stream privilege to
 * true or false, and that call's result comes back as an SDK error.
 */
package us.zoom.internal;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLiveStreamHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RequestRawLiveStreamPrivilegeHandler;

/** A participant's request for raw live stream privilege; granting or denying sets the requester's privilege. */
public class RequestRawLiveStreamPrivilegeHandlerImpl implements RequestRawLiveStreamPrivilegeHandler {
    private final String requestId;
    /**
     * The only stored value that grant and deny send to native; the other four are only returned
     * by their getters.
     */
    private final long requesterId;
    private final String requesterName;
    private final String broadcastUrl;
    private final String broadcastName;

    public RequestRawLiveStreamPrivilegeHandlerImpl(String requestId, long requesterId, String requesterName,
                                                    String broadcastUrl, String broadcastName) {
        this.requestId = requestId;
        this.requesterId = requesterId;
        this.requesterName = requesterName;
        this.broadcastUrl = broadcastUrl;
        this.broadcastName = broadcastName;
    }

    @Override
    public String getRequestId() {
        return requestId;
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
    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    @Override
    public String getBroadcastName() {
        return broadcastName;
    }

    @Override
    public MobileRTCSDKError grantRawLiveStreamPrivilege() {
        // Nothing is recorded here, so grant and deny may each be called more than once, and every
        // call reaches the native helper again.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLiveStreamHelper.getInstance().setRawLiveStreamPrivilege(requesterId, true));
    }

    @Override
    public MobileRTCSDKError denyRawLiveStreamPrivilege() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLiveStreamHelper.getInstance().setRawLiveStreamPrivilege(requesterId, false));
    }
}
