/*
 * Callback interface that meeting code asks for UI mode flags and passes three string lists for
 * user-list updates.
 */
package com.belrozo.videobox.conference.model.intefaces;

import java.util.List;

public interface MeetingUiCallback {
    boolean isInMainMeetingUI();

    boolean isSDKMode();

    boolean onMasterConfUserListUpdated(List<String> list, List<String> list2, List<String> list3);
}
