/*
 * Stops the AI companion smart summary by switching the native helper's smart-summary setting off,
 * then converting its result code to an SDK error tagged with the method name.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class SmartSummaryStopHandlerImpl implements ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKStopSmartSummaryHandler {

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKSmartSummaryHelper.getInstance().setSmartSummaryOn(false),
                "stopSmartSummary");
    }

}
