/*
 * Records every call on a single breakout meeting through trackApiCall, in the same order as the
 * other trackers: delegate to the base, read the last error code, report it with the TAG label and
 * method name, then return the base value untouched.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.BOMeetingImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.BOCtrlUserStatus;

public class BoMeetingTracker extends BOMeetingImpl {

    /**
     * Label under which these calls are recorded, distinct from the label used by the breakout
     * data tracker.
     */
    private static final String TAG = "IBOMeeting";

    /**
     * Hands the handle unchanged to the base class.
     */
    public BoMeetingTracker(long handle) {
        super(handle);
    }

    @Override
    public BOCtrlUserStatus getBOUserStatus(String userId) {
        // The status comes from the base implementation; the value recorded is the last error code
        // read afterwards, not the status itself.
        BOCtrlUserStatus boUserStatus = super.getBOUserStatus(userId);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBOUserStatus", lastErrorHelper.getLastErrorCode());
        return boUserStatus;
    }

    @Override
    public String getBoId() {
        String boId = super.getBoId();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBoId", lastErrorHelper.getLastErrorCode());
        return boId;
    }

    @Override
    public String getBoName() {
        String boName = super.getBoName();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBoName", lastErrorHelper.getLastErrorCode());
        return boName;
    }

    @Override
    public List<String> getBoUserList() {
        List<String> boUserList = super.getBoUserList();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBoUserList", lastErrorHelper.getLastErrorCode());
        return boUserList;
    }
}
