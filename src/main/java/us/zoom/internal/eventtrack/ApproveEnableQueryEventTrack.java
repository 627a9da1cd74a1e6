/*
 * Subclasses the approve-enable query handler so that calls are reported to the bridge helper's
 * API tracking, with the method name and a result code; both overrides return the inherited result
 * unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ApproveEnableQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ApproveEnableQueryEventTrack extends ApproveEnableQueryHandlerImpl {
   private static final String eventSource = "ZoomSDKApproveEnableQueryHandler";

   @Override
   public MobileRTCSDKError continueApprove() {
      // Super runs first so the reported ordinal reflects this call's outcome; that number is the
      // constant's position in MobileRTCSDKError, so reordering the enum changes what gets
      // reported.
      MobileRTCSDKError ret = super.continueApprove();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "continueApprove", ret.ordinal());
      return ret;
   }

   @Override
   public long getSenderUserID() {
      // Tracked as a success before the lookup runs
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getSenderUserID", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getSenderUserID();
   }
}
