/*
 * Exposes native raw archiving start and stop as SDK calls. Each method calls the archiving JNI
 * helper, logs the numeric code under TAG when SdkErrorHelper does not count it as success, and
 * returns the code converted to MobileRTCSDKError.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKArchivingHelper;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.MobileRTCSDKError;

public class RawArchivingControllerImpl implements InMeetingRawArchivingController {
    /**
     * Log tag shared by both failure messages.
     */
    private static final String TAG = "IMeetingRawArchivingController";

    @Override
    public MobileRTCSDKError startRawArchiving() {
        int errorcode = ZoomMeetingSDKArchivingHelper.startRawArchiving();
        if (!SdkErrorHelper.isSuccess(errorcode)) {
            Logger2.error(TAG, "startRawArchiving error: " + errorcode);
        }
        return SdkErrorHelper.toSdkError(errorcode);
    }

    @Override
    public MobileRTCSDKError stopRawArchiving() {
        int errorcode = ZoomMeetingSDKArchivingHelper.stopRawArchiving();
        if (!SdkErrorHelper.isSuccess(errorcode)) {
            Logger2.error(TAG, "stopRawArchiving error: " + errorcode);
        }
        return SdkErrorHelper.toSdkError(errorcode);
    }

}
