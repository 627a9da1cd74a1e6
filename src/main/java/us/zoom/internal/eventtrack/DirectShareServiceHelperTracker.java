/*
 * Subclasses the direct-share service implementation and overrides five methods so that each runs
 * the inherited behaviour first and then reports the call to trackApiCall under the fixed TAG.
 * Calls returning MobileRTCSDKError report that value's ordinal. The boolean and void ones report
 * the code read from the last-error helper once super has returned, so that read must follow the
 * call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.DirectShareServiceHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IDirectShareServiceHelperEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class DirectShareServiceHelperTracker extends DirectShareServiceHelperImpl {
   private static final String TAG = "IDirectShareServiceHelper";

   @Override
   public boolean canStartDirectShare() {
      boolean result = super.canStartDirectShare();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "canStartDirectShare", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isDirectShareInProgress() {
      boolean result = super.isDirectShareInProgress();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "isDirectShareInProgress", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public void setEvent(IDirectShareServiceHelperEvent event) {
      // setEvent returns nothing, so the last-error code is the only status it can report.
      super.setEvent(event);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "setEvent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
   }

   @Override
   public MobileRTCSDKError startDirectShare() {
      // For example, a result whose enum constant is declared third reports ordinal 2.
      MobileRTCSDKError result = super.startDirectShare();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "startDirectShare", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopDirectShare() {
      MobileRTCSDKError result = super.stopDirectShare();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "stopDirectShare", result.ordinal());
      return result;
   }
}
