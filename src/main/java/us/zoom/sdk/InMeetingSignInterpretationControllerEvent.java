/*
 * Callbacks for sign interpretation changes, set on the controller through setEvent. Most carry no
 * data, so a receiver that needs details reads them from the controller's getters.
 */
package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingSignInterpretationControllerEvent extends ZmMarker {
    void onAvailableSignLanguageListUpdated(List<? extends ISignInterpretationLanguageInfo> languages);
    void onRequestSignInterpreterToTalk();
    void onSignInterpretationStatusChanged(InMeetingSignInterpretationController.SignInterpretationStatus status);
    void onSignInterpreterLanguageChanged();
    void onSignInterpreterListChanged();
    void onSignInterpreterRoleChanged();
    void onTalkPrivilegeChanged(boolean hasPrivilege);
}
