/*
 * Wraps a sign interpreter value object and records each of its three overridden getters through
 * trackApiCall. Unlike the other trackers, each method records first and returns the base value
 * afterwards. The code each reports is the ordinal of SDKERR_SUCCESS rather than a last error or a
 * returned error.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.bean.ISignInterpreterImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class SignInterpreterTracker extends ISignInterpreterImpl {
    private static final String TAG = "ISignInterpreter";

    /**
     * All six values go to the base constructor unchanged.
     */
    public SignInterpreterTracker(long userId, String signLanguageId, boolean available, String displayName,
            String description, boolean enabled) {
        super(userId, signLanguageId, available, displayName, description, enabled);
    }

    @Override
    public String getSignLanguageID() {
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        // The reported code is fixed to the success value whatever the stored field holds.
        MobileRTCSDKError success = MobileRTCSDKError.SDKERR_SUCCESS;
        bridgeHelper.trackApiCall(TAG, "getSignLanguageID", success.ordinal());
        return super.getSignLanguageID();
    }

    @Override
    public long getUserID() {
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        MobileRTCSDKError success = MobileRTCSDKError.SDKERR_SUCCESS;
        bridgeHelper.trackApiCall(TAG, "getUserID", success.ordinal());
        return super.getUserID();
    }

    @Override
    public boolean isAvailable() {
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        MobileRTCSDKError success = MobileRTCSDKError.SDKERR_SUCCESS;
        bridgeHelper.trackApiCall(TAG, "isAvailable", success.ordinal());
        return super.isAvailable();
    }
}
