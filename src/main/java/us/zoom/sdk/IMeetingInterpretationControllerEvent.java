/*
 * Callbacks for interpretation, registered through InMeetingInterpretationController.setEvent.
 * They report interpretation starting and stopping, updates to the available and interpreter
 * language lists, and interpreter role, list and language changes.
 */
package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.ZmMarker;

public interface IMeetingInterpretationControllerEvent extends ZmMarker {
    void onAvailableLanguageListUpdated(List<IInterpretationLanguage> languages);
    void onInterpretationStart();
    void onInterpretationStop();
    void onInterpreterActiveLanguageChanged(int userId, int activeLanguageId);
    void onInterpreterLanguageChanged(int lanID1, int lanID2);
    void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> languages);
    void onInterpreterListChanged();
    void onInterpreterRoleChanged(int userId, boolean isInterpreter);
}
