/*
 * Extends the 3D avatar setting context implementation so each overridden call delegates to super
 * and then reports AVATAR_TAG, the method name and a code to ZoomMeetingSDKBridgeHelper. Calls
 * that return MobileRTCSDKError report the result's ordinal. Boolean and list calls report the
 * last error code, read after super returns. setEvent is the one override here that sends no
 * report.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.I3DAvatarSettingContextImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.I3DAvatarImageInfo;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.MobileRTCSDKError;

public class AvatarSettingEventTracker extends I3DAvatarSettingContextImpl {

    private static final String AVATAR_TAG = "I3DAvatarSettingContext";

    @Override
    public MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean isAppliedForAllMeeting) {
        // isAppliedForAllMeeting reaches super unchanged and is not recorded. Since the code sent
        // is result.ordinal(), super must return a non-null value.
        MobileRTCSDKError result = super.enable3DAvatarEffectForAllMeeting(isAppliedForAllMeeting);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "enable3DAvatarEffectForAllMeeting", result.ordinal());

        return result;
    }

    /**
     * The list returned by super is not passed to the report. Only the method name and
     * ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() are sent.
     */
    @Override
    public List<I3DAvatarImageInfo> get3DAvatarImageList() {
        List<I3DAvatarImageInfo> result = super.get3DAvatarImageList();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "get3DAvatarImageList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean is3DAvatarEffectForAllMeetingEnabled() {
        // The three is... checks share one pattern: the boolean is returned untouched, and the
        // code comes from the last-error singleton, read after super so it reflects what that call
        // left.
        boolean result = super.is3DAvatarEffectForAllMeetingEnabled();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "is3DAvatarEffectForAllMeetingEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean is3DAvatarEnabled() {
        boolean result = super.is3DAvatarEnabled();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "is3DAvatarEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean is3DAvatarSupportedByDevice() {
        boolean result = super.is3DAvatarSupportedByDevice();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "is3DAvatarSupportedByDevice", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public MobileRTCSDKError set3DAvatarImage(I3DAvatarImageInfo imageInfo) {
        // imageInfo is passed through with no check here, so how a null or invalid image is
        // handled lies with super.
        MobileRTCSDKError result = super.set3DAvatarImage(imageInfo);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(AVATAR_TAG, "set3DAvatarImage", result.ordinal());

        return result;
    }

    @Override
    public void setEvent(I3DAvatarSettingContext.I3DAvatarSettingContextEvent event) {
        // This only delegates. Unlike the other overrides it sends no report, so setting the event
        // leaves no tracked call.
        super.setEvent(event);
    }
}
