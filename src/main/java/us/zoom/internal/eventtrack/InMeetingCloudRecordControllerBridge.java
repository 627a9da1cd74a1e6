/*
 * Wraps the cloud recording controller so that state queries and recording commands run the
 * inherited code and then send one record to ZoomMeetingSDKBridgeHelper, tagged with the
 * controller name and the method name. Boolean queries report the last error code read after the
 * call. Start, stop, pause, resume and start-request report the ordinal of the MobileRTCSDKError
 * they return. Listener registration only delegates and sends no record.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingCloudRecordControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Cloud record controller that reports every call and its result code to the SDK bridge.
 */
public class InMeetingCloudRecordControllerBridge extends InMeetingCloudRecordControllerImpl {

   /**
    * First argument of every trackApiCall in this class; the listener methods never use it.
    */
   private static final String CLOUD_RECORD_CONTROLLER_TAG = "InMeetingCloudRecordController";

   /**
    * Adding a listener goes straight to the superclass with no tracking record, so listener
    * changes do not appear in the bridge's call records.
    */
   @Override
   public void addListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
      super.addListener(listener);
   }

   /**
    * Check whether the cloud recording function is enabled.
    */
   @Override
   public boolean isCloudRecordEnabled() {
      // The query must finish before the last error code is read, so the code in the record
      // belongs to this check and not to an earlier call.
      boolean ret = super.isCloudRecordEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isCloudRecordEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Check whether the cloud recording is going on.
    */
   @Override
   public boolean isCloudRecordInProgress() {
      boolean ret = super.isCloudRecordInProgress();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isCloudRecordInProgress", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Check whether the cloud recording is paused.
    */
   @Override
   public boolean isCloudRecordPaused() {
      boolean ret = super.isCloudRecordPaused();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isCloudRecordPaused", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Check whether meeting is being recording.
    */
   @Override
   public boolean isMeetingBeingRecording() {
      boolean ret = super.isMeetingBeingRecording();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isMeetingBeingRecording", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Check whether the current meeting is recording on cloud.
    */
   @Override
   public boolean isRecordingMeetingOnCloud() {
      boolean ret = super.isRecordingMeetingOnCloud();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isRecordingMeetingOnCloud", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Check whether smart recording is enabled.
    */
   @Override
   public boolean isSmartRecordingEnabled() {
      boolean ret = super.isSmartRecordingEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "isSmartRecordingEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Pause the cloud recording.
    */
   @Override
   public MobileRTCSDKError pauseCloudRecord() {
      // Commands report their own returned error, so the bridge gets the same outcome the caller
      // sees, as the constant's zero-based ordinal.
      MobileRTCSDKError ret = super.pauseCloudRecord();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "pauseCloudRecord", ret.ordinal());
      return ret;
   }

   /**
    * Like addListener, removal only delegates and is not tracked.
    */
   @Override
   public void removeListener(InMeetingCloudRecordController.InMeetingCloudRecordingListener listener) {
      super.removeListener(listener);
   }

   /**
    * Request to start the cloud recording.
    */
   @Override
   public MobileRTCSDKError requestStartCloudRecording() {
      // Requesting a start and starting directly are recorded under different method names, so the
      // two paths stay separate in the records.
      MobileRTCSDKError ret = super.requestStartCloudRecording();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "requestStartCloudRecording", ret.ordinal());
      return ret;
   }

   /**
    * Resume the paused cloud recording.
    */
   @Override
   public MobileRTCSDKError resumeCloudRecord() {
      MobileRTCSDKError ret = super.resumeCloudRecord();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "resumeCloudRecord", ret.ordinal());
      return ret;
   }

   /**
    * Start the cloud recording.
    */
   @Override
   public MobileRTCSDKError startCloudRecord() {
      MobileRTCSDKError ret = super.startCloudRecord();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "startCloudRecord", ret.ordinal());
      return ret;
   }

   /**
    * Stop the cloud recording.
    */
   @Override
   public MobileRTCSDKError stopCloudRecord() {
      // Stop is tracked like the other commands, and the returned value goes back to the caller
      // unchanged after the record is sent.
      MobileRTCSDKError ret = super.stopCloudRecord();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CLOUD_RECORD_CONTROLLER_TAG, "stopCloudRecord", ret.ordinal());
      return ret;
   }
}
