/*
 * Subclasses the interpretation controller implementation so that each override runs the inherited
 * logic and then, in most cases, reports to trackApiCall under the literal component name with the
 * method name and a status code. Getters and the boolean-returning interpreter edits report the
 * last-error code read after super returns. Methods returning MobileRTCSDKError report that
 * result's ordinal. setEvent only delegates and reports nothing, and every override that returns a
 * value returns exactly what super returned.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingInterpretationControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.IInterpreter;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingInterpretationControllerTracker extends InMeetingInterpretationControllerImpl {
   /**
    * Holds the component name, while the overrides below pass the same text as a string literal.
    */
   private static final String TAG = "InMeetingInterpretationController";

   @Override
   public boolean addInterpreter(long userId, int interpreterType, int languageID) {
      // userId, interpreterType and languageID go to super unchanged, and since success shows only
      // through the boolean, the last-error code is what gets recorded as the status.
      boolean result = super.addInterpreter(userId, interpreterType, languageID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "addInterpreter", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<IInterpretationLanguage> getAllLanguageList() {
      // The list reference from super is returned as is; this code neither copies nor inspects it,
      // and an empty list is reported the same way as a full one.
      List<IInterpretationLanguage> result = super.getAllLanguageList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getAllLanguageList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<IInterpretationLanguage> getAvailableLanguageList() {
      List<IInterpretationLanguage> result = super.getAvailableLanguageList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getAvailableLanguageList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public IInterpretationLanguage getInterpretationLanguageByID(int language) {
      // Tracking does not depend on the returned value, so a lookup that yields null is recorded
      // the same way as one that finds a language.
      IInterpretationLanguage result = super.getInterpretationLanguageByID(language);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpretationLanguageByID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public int getInterpreterActiveLan() {
      // Int results such as this language id are not part of the tracked data; only the method
      // name and status code are passed on.
      int result = super.getInterpreterActiveLan();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpreterActiveLan", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<IInterpretationLanguage> getInterpreterAvailableLanguages() {
      List<IInterpretationLanguage> result = super.getInterpreterAvailableLanguages();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpreterAvailableLanguages", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<Integer> getInterpreterLans() {
      // Returns language ids as boxed Integers, unlike getAllLanguageList, which returns language
      // objects; both are recorded the same way.
      List<Integer> result = super.getInterpreterLans();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpreterLans", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public List<IInterpreter> getInterpreterList() {
      // Interpreter objects come back in super's list untouched; the override only adds the status
      // report.
      List<IInterpreter> result = super.getInterpreterList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpreterList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public int getInterpreterListenLan() {
      int result = super.getInterpreterListenLan();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getInterpreterListenLan", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public int getJoinedLanguageID() {
      int result = super.getJoinedLanguageID();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "getJoinedLanguageID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isInterpretationEnabled() {
      boolean result = super.isInterpretationEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "isInterpretationEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isInterpretationStarted() {
      // Query methods report status through the last-error helper because a boolean or int return
      // carries no error value of its own.
      boolean result = super.isInterpretationStarted();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "isInterpretationStarted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isInterpreter() {
      boolean result = super.isInterpreter();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "isInterpreter", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean isMajorAudioTurnOff() {
      boolean result = super.isMajorAudioTurnOff();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "isMajorAudioTurnOff", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public MobileRTCSDKError joinLanguageChannel(int language) {
      // Unlike the getters, this returns a MobileRTCSDKError, so its ordinal is recorded directly
      // and the last-error helper is not consulted.
      MobileRTCSDKError result = super.joinLanguageChannel(language);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "joinLanguageChannel", result.ordinal());
      return result;
   }

   @Override
   public boolean modifyInterpreter(long userId, int interpreterType, int languageID) {
      // Takes the same three arguments as addInterpreter and is tracked the same way, under its
      // own method name.
      boolean result = super.modifyInterpreter(userId, interpreterType, languageID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "modifyInterpreter", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public boolean removeInterpreter(long userId) {
      boolean result = super.removeInterpreter(userId);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "removeInterpreter", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public void setEvent(IMeetingInterpretationControllerEvent event) {
      // Only registers the event through super; no trackApiCall follows, so event registration
      // leaves no tracked entry for this controller.
      super.setEvent(event);
   }

   @Override
   public MobileRTCSDKError setInterpreterActiveLan(int language) {
      // The active and listen language setters each report their own method name, so the two stay
      // distinguishable in tracked calls even with the same language argument.
      MobileRTCSDKError result = super.setInterpreterActiveLan(language);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "setInterpreterActiveLan", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError setInterpreterListenLan(int language) {
      MobileRTCSDKError result = super.setInterpreterListenLan(language);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "setInterpreterListenLan", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError startInterpretation() {
      // Tracking happens after super returns, so a call that throws inside super is never
      // recorded.
      MobileRTCSDKError result = super.startInterpretation();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "startInterpretation", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError stopInterpretation() {
      MobileRTCSDKError result = super.stopInterpretation();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "stopInterpretation", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError turnOffMajorAudio() {
      // turnOffMajorAudio and turnOnMajorAudio report their outcome ordinal, while
      // isMajorAudioTurnOff, the matching query, reports the last-error code.
      MobileRTCSDKError result = super.turnOffMajorAudio();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "turnOffMajorAudio", result.ordinal());
      return result;
   }

   @Override
   public MobileRTCSDKError turnOnMajorAudio() {
      MobileRTCSDKError result = super.turnOnMajorAudio();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingInterpretationController", "turnOnMajorAudio", result.ordinal());
      return result;
   }
}
