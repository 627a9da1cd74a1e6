package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingLiveStreamControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RawLiveStreamInfo;

/**
 * Wraps InMeetingLiveStreamControllerImpl and reports each call under
 * "InMeetingLiveStreamController" after the superclass returns. addListener and removeListener are
 * the exception: they only delegate.
 */
public class InMeetingLiveStreamControllerTracker extends InMeetingLiveStreamControllerImpl {
   private static final String TAG = "InMeetingLiveStreamController";

   @Override
   public void addListener(InMeetingLiveStreamController.InMeetingLiveStreamListener listener) {
      super.addListener(listener);
   }

   @Override
   public boolean canEnableLiveStreamReminder() {
      boolean result = super.canEnableLiveStreamReminder();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "canEnableLiveStreamReminder", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public MobileRTCSDKError canStartRawLiveStream() {
      MobileRTCSDKError result = super.canStartRawLiveStream();
      // This check returns an error code rather than a boolean, so its ordinal is reported, as for
      // the start and stop calls.
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "canStartRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError enableLiveStreamReminder(boolean enable) {
      MobileRTCSDKError result = super.enableLiveStreamReminder(enable);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "enableLiveStreamReminder", result.ordinal());
      return result;
   }

   @Override
   public InMeetingLiveStreamController.LiveStreamChannel getCurrentLiveStreamChannel() {
      InMeetingLiveStreamController.LiveStreamChannel result = super.getCurrentLiveStreamChannel();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "getCurrentLiveStreamChannel", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public List<InMeetingLiveStreamController.LiveStreamChannel> getLiveStreamChannels() {
      List<InMeetingLiveStreamController.LiveStreamChannel> result = super.getLiveStreamChannels();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "getLiveStreamChannels", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public List<Long> getRawLiveStreamPrivilegeUserList() {
      // The user ids are returned as given. Only the error value is reported, not the list.
      List<Long> result = super.getRawLiveStreamPrivilegeUserList();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "getRawLiveStreamPrivilegeUserList", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public List<RawLiveStreamInfo> getRawLivingInfoList() {
      List<RawLiveStreamInfo> result = super.getRawLivingInfoList();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "getRawLivingInfoList", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public boolean isLiveStreamReminderEnabled() {
      boolean result = super.isLiveStreamReminderEnabled();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "isLiveStreamReminderEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public boolean isRawLiveStreamSupported() {
      boolean result = super.isRawLiveStreamSupported();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "isRawLiveStreamSupported", ZoomMeetingSDKLastErrorHelper.a().c());
      return result;
   }

   @Override
   public void removeListener(InMeetingLiveStreamController.InMeetingLiveStreamListener listener) {
      super.removeListener(listener);
   }

   @Override
   public MobileRTCSDKError removeRawLiveStreamPrivilege(long userId) {
      MobileRTCSDKError result = super.removeRawLiveStreamPrivilege(userId);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "removeRawLiveStreamPrivilege", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError requestRawLiveStream(String customURL) {
      MobileRTCSDKError result = super.requestRawLiveStream(customURL);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "requestRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError requestRawLiveStreaming(String streamName, String customURL) {
      // streamName and customURL are forwarded in the order received.
      MobileRTCSDKError result = super.requestRawLiveStreaming(streamName, customURL);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "requestRawLiveStreaming", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startLiveStreamWithStreamingURL(String streamingURL, String streamingKey, String broadcastURL) {
      // Only the method name and the status reach the report. The URLs and the streaming key are
      // never passed to it.
      MobileRTCSDKError result = super.startLiveStreamWithStreamingURL(streamingURL, streamingKey, broadcastURL);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "startLiveStreamWithStreamingURL", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startRawLiveStream(String customURL) {
      MobileRTCSDKError result = super.startRawLiveStream(customURL);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "startRawLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startRawLiveStreaming(String streamingKey, String streamingURL) {
      // The parameters here are key first, then URL, the reverse of the other start calls. They
      // are forwarded to super in that same order, so swapping them here would swap them for the
      // superclass too.
      MobileRTCSDKError result = super.startRawLiveStreaming(streamingKey, streamingURL);
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "startRawLiveStreaming", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopLiveStream() {
      MobileRTCSDKError result = super.stopLiveStream();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "stopLiveStream", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopRawLiveStream() {
      MobileRTCSDKError result = super.stopRawLiveStream();
      ZoomMeetingSDKBridgeHelper.e().a("InMeetingLiveStreamController", "stopRawLiveStream", result.ordinal());
      return result;
   }
}
