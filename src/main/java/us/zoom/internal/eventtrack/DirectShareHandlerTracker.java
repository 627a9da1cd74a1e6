/*
 * Wraps a direct-share handler so that each of the three interface methods is forwarded to the
 * wrapped target. The outcome is then passed to trackApiCall, keyed by the inherited className and
 * the method name, and the caller gets the target's own result unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IDirectShareViaMeetingIDOrPairingCodeHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class DirectShareHandlerTracker extends TrackedTarget<IDirectShareViaMeetingIDOrPairingCodeHandler> implements IDirectShareViaMeetingIDOrPairingCodeHandler {
   public DirectShareHandlerTracker(IDirectShareViaMeetingIDOrPairingCodeHandler target) {
      super(target);
   }

   @Override
   public MobileRTCSDKError cancel() {
      // The target runs first, and the code recorded afterwards is the enum's ordinal, not a
      // last-error lookup.
      MobileRTCSDKError result = target.cancel();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "cancel", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError tryWithMeetingNumber(long meetingNumber) {
      MobileRTCSDKError result = target.tryWithMeetingNumber(meetingNumber);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "tryWithMeetingNumber", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError tryWithPairingCode(String pairingCode) {
      MobileRTCSDKError result = target.tryWithPairingCode(pairingCode);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "tryWithPairingCode", result.ordinal());
      return result;
   }
}
