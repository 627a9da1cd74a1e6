/*
 * Extends NotificationServiceHelperImpl so that each overridden call first runs the parent method.
 * It then reports the helper name, the method name and a code through
 * ZoomMeetingSDKBridgeHelper.trackApiCall. Methods returning MobileRTCSDKError report that value's
 * ordinal. The others report the code held by ZoomMeetingSDKLastErrorHelper after the parent
 * returns.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.NotificationServiceHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;

public class INotificationServiceHelperEventTracker extends NotificationServiceHelperImpl {
  /**
   * Sent as the first argument of every report from this class.
   */
  private static final String helperName = "INotificationServiceHelper";

  @Override
  public IPresenceHelper getPresenceHelper() {
    IPresenceHelper ret = super.getPresenceHelper();
    // The report comes after super, so the last-error code read here is the one left once
    // getPresenceHelper has run.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "getPresenceHelper", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isPresenceFeatureEnabled() {
    boolean ret = super.isPresenceFeatureEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "isPresenceFeatureEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isTransferMeetingEnabled() {
    boolean ret = super.isTransferMeetingEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "isTransferMeetingEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MobileRTCSDKError setEvent(INotificationServiceEvent event) {
    MobileRTCSDKError error = super.setEvent(event);
    // ordinal() is the constant's position in MobileRTCSDKError, so reordering that enum changes
    // the numbers reported.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "setEvent", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError transferMeeting(int arg) {
    MobileRTCSDKError error = super.transferMeeting(arg);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "transferMeeting", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError transferMeeting(TransferMeetingMode mode,
      String arg) {
    MobileRTCSDKError error = super.transferMeeting(mode, arg);
    // Both transferMeeting overloads report the same method name, so the record does not show
    // which one was called.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "transferMeeting", error.ordinal());
    return error;
  }
}
