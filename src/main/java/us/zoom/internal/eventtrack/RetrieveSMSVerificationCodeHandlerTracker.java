/*
 * Wraps the SMS verification-code handler so that cancelling and retrieving each run the inherited
 * implementation first and then send one report under a fixed handler label. Both methods return
 * booleans, so the reported code is read from the last-error helper after the inherited call. The
 * boolean is returned unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SmsVerificationCodeHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

// Reports each handler call together with its result code to the SDK bridge.
public class RetrieveSMSVerificationCodeHandlerTracker extends SmsVerificationCodeHandler {
   private static final String retrieveSmsHandlerName = "IZoomRetrieveSMSVerificationCodeHandler";

   @Override
   public boolean cancelAndLeaveMeeting() {
      boolean ret = super.cancelAndLeaveMeeting();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(retrieveSmsHandlerName, "cancelAndLeaveMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean retrieve(String verificationCode, String errorCode) {
      // Both strings go to the inherited retrieve only; neither appears in the report.
      boolean ret = super.retrieve(verificationCode, errorCode);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(retrieveSmsHandlerName, "retrieve", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }
}
