/*
 * Wraps the live transcription controller so that each tracked call runs the inherited behaviour
 * first, then reports the method name with a result code under one source string. Methods
 * returning MobileRTCSDKError report that value's ordinal. Methods returning booleans, strings,
 * lists or languages report whatever the last-error helper holds right after the call. Results
 * reach the caller unchanged, so tracking only adds a side effect. addListener and removeListener
 * only delegate, and if a super call throws, no tracking call is made.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.LiveTranscriptionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.MobileRTCSDKError;

public class LiveTranscriptionEventTrack extends LiveTranscriptionControllerImpl {
   /**
    * Source label attached to every tracking call below, grouping them under the controller
    * interface's name rather than this class's name.
    */
   private static final String eventSource = "InMeetingLiveTranscriptionController";

   @Override
   public void addListener(InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionListener l) {
      super.addListener(l);
   }

   @Override
   public MobileRTCSDKError assignCCPrivilege(long participantUserId) {
      // The error is captured before tracking so the ordinal sent matches what the caller
      // receives; for example SDKERR_SUCCESS reports its own position in the enum, so reordering
      // MobileRTCSDKError constants would change every reported number.
      MobileRTCSDKError ret = super.assignCCPrivilege(participantUserId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "assignCCPrivilege", ret.ordinal());
      return ret;
   }

   @Override
   public boolean canAssignOthersToSendCC() {
      // A boolean carries no error, so the code comes from the last-error helper, read immediately
      // after super so it describes this query and not an earlier call.
      boolean ret = super.canAssignOthersToSendCC();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "canAssignOthersToSendCC", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean canBeAssignedToSendCC(long participantUserId) {
      // The participant ID is passed to super unchanged and is left out of the tracked data; only
      // the method name and code are sent.
      boolean ret = super.canBeAssignedToSendCC(participantUserId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "canBeAssignedToSendCC", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean canDisableCaptions() {
      boolean ret = super.canDisableCaptions();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "canDisableCaptions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean canStartLiveTranscription() {
      boolean ret = super.canStartLiveTranscription();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "canStartLiveTranscription", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public MobileRTCSDKError enableCaptions(boolean enable) {
      // The enable flag is not reported, so turning captions on and turning them off record the
      // same method name and differ only in the returned code.
      MobileRTCSDKError ret = super.enableCaptions(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "enableCaptions", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError enableMeetingManualCaption(boolean isEnable) {
      MobileRTCSDKError ret = super.enableMeetingManualCaption(isEnable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "enableMeetingManualCaption", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean enable) {
      // The flag goes to super unchanged; only the outcome's ordinal is recorded.
      MobileRTCSDKError ret = super.enableReceiveSpokenLanguageContent(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "enableReceiveSpokenLanguageContent", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError enableRequestLiveTranscription(boolean enable) {
      // Only the returned error is reported, so the tracked data does not show which way the
      // setting was switched.
      MobileRTCSDKError ret = super.enableRequestLiveTranscription(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "enableRequestLiveTranscription", ret.ordinal());
      return ret;
   }

   @Override
   public List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
      // The list is returned exactly as super gave it; tracking never reads it, so an empty or
      // null list is tracked the same way as a full one.
      List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> ret = super.getAvailableMeetingSpokenLanguages();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getAvailableMeetingSpokenLanguages", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
      List<InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage> ret = super.getAvailableTranslationLanguages();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getAvailableTranslationLanguages", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public String getClosedCaptionUrlFor3rdParty() {
      // The URL string is never passed to the tracker, only the last-error code, so its content
      // stays out of the tracked data.
      String ret = super.getClosedCaptionUrlFor3rdParty();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getClosedCaptionUrlFor3rdParty", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus() {
      // The status value is returned as-is; unlike the error-returning methods, its ordinal is not
      // what gets reported.
      InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionStatus ret = super.getLiveTranscriptionStatus();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getLiveTranscriptionStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
      // The language object is returned untouched; if super returns null, tracking still runs,
      // since it uses the last-error code and not the result.
      InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage ret = super.getMeetingSpokenLanguage();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getMeetingSpokenLanguage", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
      InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage ret = super.getTranslationLanguage();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "getTranslationLanguage", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isCaptionsEnabled() {
      boolean ret = super.isCaptionsEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isCaptionsEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isLiveTranscriptionFeatureEnabled() {
      boolean ret = super.isLiveTranscriptionFeatureEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isLiveTranscriptionFeatureEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isMeetingManualCaptionEnabled() {
      boolean ret = super.isMeetingManualCaptionEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isMeetingManualCaptionEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isMeetingSupportCC() {
      boolean ret = super.isMeetingSupportCC();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isMeetingSupportCC", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isMultiLanguageTranscriptionEnabled() {
      boolean ret = super.isMultiLanguageTranscriptionEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isMultiLanguageTranscriptionEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isReceiveSpokenLanguageContentEnabled() {
      boolean ret = super.isReceiveSpokenLanguageContentEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isReceiveSpokenLanguageContentEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isRequestToStartLiveTranscriptionEnabled() {
      // The remaining boolean queries follow the same order: call super, report the last-error
      // code, then return the result.
      boolean ret = super.isRequestToStartLiveTranscriptionEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isRequestToStartLiveTranscriptionEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isSupportRequestCaptions() {
      boolean ret = super.isSupportRequestCaptions();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isSupportRequestCaptions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isSupportTranslationWhenRequestToStartCaptions() {
      boolean ret = super.isSupportTranslationWhenRequestToStartCaptions();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isSupportTranslationWhenRequestToStartCaptions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public boolean isTextLiveTranslationEnabled() {
      boolean ret = super.isTextLiveTranslationEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "isTextLiveTranslationEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   @Override
   public void removeListener(InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionListener l) {
      super.removeListener(l);
   }

   @Override
   public MobileRTCSDKError requestToStartCaptions(boolean enable) {
      // This and every other MobileRTCSDKError override call ordinal() on the result, so super
      // must return a non-null constant for tracking to complete and the value to be returned.
      MobileRTCSDKError ret = super.requestToStartCaptions(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "requestToStartCaptions", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError requestToStartLiveTranscription(boolean enable) {
      MobileRTCSDKError ret = super.requestToStartLiveTranscription(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "requestToStartLiveTranscription", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError setMeetingSpokenLanguage(int spokenlanguageId) {
      // Both setMeetingSpokenLanguage overloads report the same method name, so the tracked data
      // does not show whether the restart flag was supplied.
      MobileRTCSDKError ret = super.setMeetingSpokenLanguage(spokenlanguageId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "setMeetingSpokenLanguage", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError setMeetingSpokenLanguage(int spokenlanguageId, boolean needRestart) {
      // Passes needRestart through; neither the language ID nor the flag is reported.
      MobileRTCSDKError ret = super.setMeetingSpokenLanguage(spokenlanguageId, needRestart);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "setMeetingSpokenLanguage", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError setTranslationLanguage(int translationLanguageId) {
      // The numeric language ID gets no range check here, so any int reaches super, and the error
      // super returns is what gets tracked.
      MobileRTCSDKError ret = super.setTranslationLanguage(translationLanguageId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "setTranslationLanguage", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError startLiveTranscription() {
      // Start and stop are tracked separately, each with its own returned error, so a failed start
      // shows up as a non-success ordinal under startLiveTranscription.
      MobileRTCSDKError ret = super.startLiveTranscription();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "startLiveTranscription", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError stopLiveTranscription() {
      MobileRTCSDKError ret = super.stopLiveTranscription();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "stopLiveTranscription", ret.ordinal());
      return ret;
   }

   @Override
   public MobileRTCSDKError withdrawCCPrivilege(long participantUserId) {
      // Mirrors assignCCPrivilege: the user ID passes to super untracked, and the call is reported
      // under its own name with the returned error's ordinal.
      MobileRTCSDKError ret = super.withdrawCCPrivilege(participantUserId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(eventSource, "withdrawCCPrivilege", ret.ordinal());
      return ret;
   }
}
