/*
 * Adds usage tracking to a share action identified by a sharing id. Each public method of
 * ShareActionImpl is overridden to call the inherited version, report the call through
 * trackApiCall under the interface name IShareAction, and pass the result back unchanged. Methods
 * returning MobileRTCSDKError report that value's ordinal; the two getters report the last error
 * code held by ZoomMeetingSDKLastErrorHelper after the inherited call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ShareActionImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IShareActionEvent;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCVideoView;

public class ShareActionTrack extends ShareActionImpl {
    private static final String shareActionName = "IShareAction";

    public ShareActionTrack(long sharingId) {
        super(sharingId);
    }

    @Override
    public long getSharingID() {
        long sharingID = super.getSharingID();
        // The last error code is read only after super.getSharingID() has returned, so it is
        // whatever that call left in the helper, not a status derived from the id itself.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IShareAction", "getSharingID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return sharingID;
    }

    @Override
    public String getSharingUserName() {
        String sharingUserName = super.getSharingUserName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IShareAction", "getSharingUserName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return sharingUserName;
    }

    @Override
    public MobileRTCSDKError setEvent(IShareActionEvent iShareActionEvent) {
        MobileRTCSDKError event = super.setEvent(iShareActionEvent);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IShareAction", "setEvent", event.ordinal());
        return event;
    }

    @Override
    public MobileRTCSDKError subscribe(MobileRTCVideoView mobileRTCVideoView, MobileRTCRenderInfo mobileRTCRenderInfo) {
        // subscribe and unSubscribe each report their own result's ordinal, so a subscribe
        // followed by an unSubscribe on the same view produces two separate tracking records in
        // call order.
        MobileRTCSDKError subscribe = super.subscribe(mobileRTCVideoView, mobileRTCRenderInfo);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IShareAction", "subscribe", subscribe.ordinal());
        return subscribe;
    }

    @Override
    public MobileRTCSDKError unSubscribe(MobileRTCVideoView mobileRTCVideoView) {
        MobileRTCSDKError unSubscribe = super.unSubscribe(mobileRTCVideoView);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IShareAction", "unSubscribe", unSubscribe.ordinal());
        return unSubscribe;
    }
}
