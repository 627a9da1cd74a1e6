/*
 * Declares sign language interpretation control, in which interpreters are users with long IDs
 * assigned to sign languages with String IDs. Events go to a single
 * InMeetingSignInterpretationControllerEvent set through setEvent, and getSignInterpretationStatus
 * reports the session state as the nested enum.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingSignInterpretationController {
    /**
     * Adding, modifying and removing interpreters take the long user ID; the language is a String
     * ID that getSignInterpretationLanguageInfoByID resolves to its info object.
     */
    MobileRTCSDKError addSignInterpreter(long userID, String signLanguageID);
    boolean canSignLanguageInterpreterTalk(long userID);
    boolean canStartSignInterpretation();
    List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList();
    List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList();
    ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String signLanguageID);
    SignInterpretationStatus getSignInterpretationStatus();
    String getSignInterpreterAssignedLanID();
    List<ISignInterpreter> getSignInterpreterList();
    boolean isSignInterpretationEnabled();
    boolean isSignInterpreter();
    MobileRTCSDKError joinSignLanguageChannel(String signLanguageID);
    MobileRTCSDKError leaveSignLanguageChannel();
    MobileRTCSDKError modifySignInterpreterLanguage(long userID, String signLanguageID);
    MobileRTCSDKError removeSignInterpreter(long userID);
    MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userID, boolean bAllowToTalk);
    void setEvent(InMeetingSignInterpretationControllerEvent event);
    MobileRTCSDKError startSignInterpretation();
    MobileRTCSDKError stopSignInterpretation();

    /**
     * Three states whose ordinal() follows declaration order; this enum is also passed to
     * onSignInterpretationStatusChanged.
     */
    public enum SignInterpretationStatus {
        SignInterpretationStatus_Initial,
        SignInterpretationStatus_Started,
        SignInterpretationStatus_Stopped
    }
}
