/*
 * Records the video order helper's three queries through trackApiCall. Each calls the base first,
 * then reports the last error code under the TAG label with the method name, and returns the base
 * value unchanged. With no constructor declared, instances are built through the base class's
 * no-argument constructor.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.VideoOrderHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

public class VideoOrderTracker extends VideoOrderHelperImpl {

    /**
     * Label passed to trackApiCall for every call of this class.
     */
    private static final String TAG = "ISetVideoOrderHelper";

    @Override
    public List<Long> getVideoOrderList() {
        // The order list is returned as the base produced it; only the method name and error code
        // are tracked.
        List<Long> videoOrderList = super.getVideoOrderList();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getVideoOrderList", lastErrorHelper.getLastErrorCode());
        return videoOrderList;
    }

    @Override
    public boolean isFollowHostVideoOrderOn() {
        boolean isFollowHostVideoOrderOn = super.isFollowHostVideoOrderOn();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isFollowHostVideoOrderOn", lastErrorHelper.getLastErrorCode());
        return isFollowHostVideoOrderOn;
    }

    @Override
    public boolean isSupportFollowHostVideoOrder() {
        // The support check is tracked like the other queries, whatever boolean the base returns.
        boolean isSupportFollowHostVideoOrder = super.isSupportFollowHostVideoOrder();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isSupportFollowHostVideoOrder", lastErrorHelper.getLastErrorCode());
        return isSupportFollowHostVideoOrder;
    }
}
