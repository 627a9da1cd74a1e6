/*
 * Hooks the external video source and pre-processor setters so each one delegates to the parent
 * helper first, then reports its name and the returned error's ordinal under one tag. The caller
 * gets super's result unchanged; if super throws, nothing is reported.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.VideoSourceHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKPreProcessor;
import us.zoom.sdk.ZoomSDKVideoSource;

public class ZoomSDKVideoSourceEventTracker extends VideoSourceHelperImpl {

    private static final String logTag = "ZoomSDKVideoSourceHelper";
    @Override
    public MobileRTCSDKError setExternalVideoSource(ZoomSDKVideoSource videoSource) {
        MobileRTCSDKError ret = super.setExternalVideoSource(videoSource);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setExternalVideoSource", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setPreProcessor(ZoomSDKPreProcessor preProcessor) {
        MobileRTCSDKError ret = super.setPreProcessor(preProcessor);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setPreProcessor", ret.ordinal());
        return ret;
    }
}
