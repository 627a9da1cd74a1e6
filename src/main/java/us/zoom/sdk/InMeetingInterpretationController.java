/*
 * Manages interpretation: adding, modifying and removing interpreters, and starting and stopping
 * interpretation. An interpreter can set active and listen languages. A listener can join a
 * language channel and turn the major audio on or off. Events reach the
 * IMeetingInterpretationControllerEvent given to setEvent, and language lists come back as
 * IInterpretationLanguage entries.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingInterpretationController {
    boolean addInterpreter(long userID, int languageIndex1, int languageIndex2);
    List<IInterpretationLanguage> getAllLanguageList();
    List<IInterpretationLanguage> getAvailableLanguageList();
    /**
     * Turns a language ID, such as one from getJoinedLanguageID, into its IInterpretationLanguage.
     */
    IInterpretationLanguage getInterpretationLanguageByID(int languageID);
    int getInterpreterActiveLan();
    List<IInterpretationLanguage> getInterpreterAvailableLanguages();
    /**
     * Gives the interpreter's languages as plain Integer values, not as IInterpretationLanguage
     * objects.
     */
    List<Integer> getInterpreterLans();
    List<IInterpreter> getInterpreterList();
    int getInterpreterListenLan();
    int getJoinedLanguageID();
    boolean isInterpretationEnabled();
    boolean isInterpretationStarted();
    boolean isInterpreter();
    boolean isMajorAudioTurnOff();
    /**
     * Takes an int index, while getJoinedLanguageID reports an int ID.
     */
    MobileRTCSDKError joinLanguageChannel(int index);
    boolean modifyInterpreter(long userID, int languageIndex1, int languageIndex2);
    boolean removeInterpreter(long userID);
    void setEvent(IMeetingInterpretationControllerEvent event);
    MobileRTCSDKError setInterpreterActiveLan(int index);
    MobileRTCSDKError setInterpreterListenLan(int index);
    MobileRTCSDKError startInterpretation();
    MobileRTCSDKError stopInterpretation();
    MobileRTCSDKError turnOffMajorAudio();
    MobileRTCSDKError turnOnMajorAudio();
}
