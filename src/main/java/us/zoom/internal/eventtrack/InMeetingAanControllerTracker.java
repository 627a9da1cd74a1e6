/*
 * Wraps the AAN controller implementation: each override delegates to the superclass, reports the
 * controller name, the method name and the ordinal of the returned MobileRTCSDKError to the
 * bridge, and then returns that same error value. Unlike the account tracker, the status comes
 * from the result itself, not from the last-error helper.
 */
package us.zoom.internal.eventtrack;

import androidx.fragment.app.FragmentActivity;

import us.zoom.internal.impl.InMeetingAANControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

// Reports every AAN controller call and its result to the bridge.
public class InMeetingAanControllerTracker extends InMeetingAANControllerImpl {

  private final static String controllerName = "InMeetingAANController";

  @Override
  public MobileRTCSDKError hideAANPanel() {
    final MobileRTCSDKError ret = super.hideAANPanel();
    // An ordinal is the constant's position in the enum, so reordering MobileRTCSDKError changes
    // the reported numbers. A null result would throw here before anything is reported.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "hideAANPanel", ret.ordinal());
    return ret;
  }

  @Override
  public MobileRTCSDKError hideDynamicNoticeForAICompanionPanel() {
    final MobileRTCSDKError ret = super.hideDynamicNoticeForAICompanionPanel();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "hideDynamicNoticeForAICompanionPanel", ret.ordinal());
    return ret;
  }

  @Override
  public MobileRTCSDKError showAANPanel(FragmentActivity fragmentActivity) {
    final MobileRTCSDKError ret = super.showAANPanel(fragmentActivity);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "showAANPanel", ret.ordinal());
    return ret;
  }

  @Override
  public MobileRTCSDKError showDynamicNoticeForAICompanionPanel(FragmentActivity fragmentActivity) {
    final MobileRTCSDKError ret = super.showDynamicNoticeForAICompanionPanel(fragmentActivity);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "showDynamicNoticeForAICompanionPanel", ret.ordinal());
    return ret;
  }
}
