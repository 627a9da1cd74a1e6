/*
 * Wraps RawArchivingControllerImpl so that starting and stopping raw archiving each call the
 * parent. Each then reports the controller name, the method name and the ordinal of the returned
 * error to ZoomMeetingSDKBridgeHelper.trackApiCall before returning that error.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.RawArchivingControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingRawArchivingControllerEventTracker extends RawArchivingControllerImpl {
  private static final String controllerName = "InMeetingRawArchivingController";

  @Override
  public MobileRTCSDKError startRawArchiving() {
    MobileRTCSDKError error = super.startRawArchiving();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "startRawArchiving", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError stopRawArchiving() {
    // Stop is reported even if no start preceded it, since no state is checked here.
    MobileRTCSDKError error = super.stopRawArchiving();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "stopRawArchiving", error.ordinal());
    return error;
  }
}
