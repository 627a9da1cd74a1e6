/*
 * Wraps a value object holding minimum and maximum question lengths plus an error, recording each
 * getter call through trackApiCall. getError reports the ordinal of the stored error, while the
 * two length getters report the last error code read after the base call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SDKQuestionCharactersLengthImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class QuestionLengthTracker extends SDKQuestionCharactersLengthImpl {

    private static final String TAG = "SDKQuestionCharactersLength";

    /**
     * All three values go to the base constructor unchanged; this class stores nothing itself.
     */
    public QuestionLengthTracker(int minLen, int maxLen, MobileRTCSDKError error) {
        super(minLen, maxLen, error);
    }

    @Override
    public MobileRTCSDKError getError() {
        // The stored error is both the tracked code, through its ordinal, and the return value.
        MobileRTCSDKError error = super.getError();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getError", error.ordinal());
        return error;
    }

    @Override
    public int getMaxLen() {
        int maxLen = super.getMaxLen();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getMaxLen", lastErrorHelper.getLastErrorCode());
        return maxLen;
    }

    @Override
    public int getMinLen() {
        int minLen = super.getMinLen();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getMinLen", lastErrorHelper.getLastErrorCode());
        return minLen;
    }
}
