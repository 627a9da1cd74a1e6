/*
 * Subclasses the live-stream controller implementation so that each override runs the inherited
 * behaviour and then hands the method name and a status code to trackApiCall under the literal
 * component name. Methods returning MobileRTCSDKError report that result's ordinal. Those
 * returning a boolean, a channel or a list report the last-error code read after super returns.
 * addListener and removeListener only delegate and report nothing, and results reach callers
 * unchanged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingLiveStreamControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RawLiveStreamInfo;

public class InMeetingLiveStreamControllerTracker extends InMeetingLiveStreamControllerImpl {
   /**
    * Holds the component name, though each override passes the same text as a literal.
    */
   private static final String TAG = "InMeetingLiveStreamController";

   @Override
   public void addListener(InMeetingLiveStreamController.InMeetingLiveStreamListener listener) {
      // Listener registration goes straight to super with no tracking, as does removeListener
      // below.
      super.addListener(listener);
   }

   @Override
   public boolean canEnableLiveStreamReminder() {
      boolean result = super.canEnableLiveStreamReminder();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "canEnableLiveStreamReminder", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public MobileRTCSDKError canStartRawLiveStream() {
      // Although named like a yes/no check, this returns MobileRTCSDKError, so its ordinal is
      // recorded rather than the last-error code.
      MobileRTCSDKError result = super.canStartRawLiveStream();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "canStartRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError enableLiveStreamReminder(boolean enable) {
      // enable goes to super unchanged; only the outcome's ordinal is recorded, not whether enable
      // was true or false.
      MobileRTCSDKError result = super.enableLiveStreamReminder(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "enableLiveStreamReminder", result.ordinal());
      return result;
   }

   @Override
   public InMeetingLiveStreamController.LiveStreamChannel getCurrentLiveStreamChannel() {
      // The current channel object is returned as super gave it, null included, and tracking runs
      // regardless of its value.
      InMeetingLiveStreamController.LiveStreamChannel result = super.getCurrentLiveStreamChannel();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "getCurrentLiveStreamChannel", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<InMeetingLiveStreamController.LiveStreamChannel> getLiveStreamChannels() {
      List<InMeetingLiveStreamController.LiveStreamChannel> result = super.getLiveStreamChannels();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "getLiveStreamChannels", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<Long> getRawLiveStreamPrivilegeUserList() {
      // User ids come back as boxed Longs in super's list; an empty list is recorded like any
      // other.
      List<Long> result = super.getRawLiveStreamPrivilegeUserList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "getRawLiveStreamPrivilegeUserList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<RawLiveStreamInfo> getRawLivingInfoList() {
      List<RawLiveStreamInfo> result = super.getRawLivingInfoList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "getRawLivingInfoList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isLiveStreamReminderEnabled() {
      boolean result = super.isLiveStreamReminderEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "isLiveStreamReminderEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isRawLiveStreamSupported() {
      // Support is reported through the last-error code, since the boolean result carries no error
      // detail.
      boolean result = super.isRawLiveStreamSupported();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "isRawLiveStreamSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public void removeListener(InMeetingLiveStreamController.InMeetingLiveStreamListener listener) {
      super.removeListener(listener);
   }

   @Override
   public MobileRTCSDKError removeRawLiveStreamPrivilege(long userId) {
      MobileRTCSDKError result = super.removeRawLiveStreamPrivilege(userId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "removeRawLiveStreamPrivilege", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError requestRawLiveStream(String customURL) {
      // requestRawLiveStream takes only a custom URL, while requestRawLiveStreaming also takes a
      // stream name. Each is tracked under its own method name, and neither passes its arguments
      // to trackApiCall.
      MobileRTCSDKError result = super.requestRawLiveStream(customURL);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "requestRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError requestRawLiveStreaming(String streamName, String customURL) {
      MobileRTCSDKError result = super.requestRawLiveStreaming(streamName, customURL);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "requestRawLiveStreaming", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startLiveStreamWithStreamingURL(String streamingURL, String streamingKey, String broadcastURL) {
      // The three strings pass to super in the order received; none of them, streamingKey
      // included, is handed to trackApiCall, only the outcome ordinal.
      MobileRTCSDKError result = super.startLiveStreamWithStreamingURL(streamingURL, streamingKey, broadcastURL);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "startLiveStreamWithStreamingURL", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startRawLiveStream(String customURL) {
      MobileRTCSDKError result = super.startRawLiveStream(customURL);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "startRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startRawLiveStreaming(String streamingKey, String streamingURL) {
      // Arguments go to super in the order they arrive, key first then URL, which is the reverse
      // of the URL-then-key order of startLiveStreamWithStreamingURL.
      MobileRTCSDKError result = super.startRawLiveStreaming(streamingKey, streamingURL);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "startRawLiveStreaming", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopLiveStream() {
      // stopLiveStream and stopRawLiveStream are tracked separately, so stopping one kind of
      // stream is never recorded under the other's name.
      MobileRTCSDKError result = super.stopLiveStream();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "stopLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopRawLiveStream() {
      MobileRTCSDKError result = super.stopRawLiveStream();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingLiveStreamController", "stopRawLiveStream", result.ordinal());
      return result;
   }
}
