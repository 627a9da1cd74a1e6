/*
 * Adds API-call tracking to the emoji reaction controller. Each override calls the inherited
 * method, reports the method name and a result code to the bridge helper under a fixed source
 * string, then returns the inherited result. Calls that return MobileRTCSDKError report its
 * ordinal. The boolean query and the void setEvent have no error value of their own, so they
 * report the last-error helper's code, read just after the call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.EmojiReactionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IEmojiReactionControllerEvent;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKEmojiReactionType;

public class EmojiReactionEventTrack extends EmojiReactionControllerImpl {
   /**
    * Source label sent with every tracking call from this class.
    */
   private static final String eventSource = "IEmojiReactionController";

   @Override
   public MobileRTCSDKError cancelEmojiFeedback() {
      MobileRTCSDKError err = super.cancelEmojiFeedback();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "cancelEmojiFeedback", err.ordinal());
      return err;
   }

   @Override
   public boolean isEmojiReactionEnabled() {
      boolean enabled = super.isEmojiReactionEnabled();
      // Read after super so the code belongs to this query rather than to an earlier call.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isEmojiReactionEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return enabled;
   }

   @Override
   public MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType feedback) {
      MobileRTCSDKError err = super.sendEmojiFeedback(feedback);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "sendEmojiFeedback", err.ordinal());
      return err;
   }

   @Override
   public MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType emoji) {
      MobileRTCSDKError err = super.sendEmojiReaction(emoji);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "sendEmojiReaction", err.ordinal());
      return err;
   }

   @Override
   public void setEvent(IEmojiReactionControllerEvent listener) {
      super.setEvent(listener);
      // Tracking runs only after the listener has been handed to super, even though nothing is
      // returned.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "setEvent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
   }
}
