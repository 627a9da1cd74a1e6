/*
 * Static bridge that lets conference code query and notify the meeting UI through a single
 * MeetingUiCallback installed with setChecker. Each method reads the field once into a local
 * variable, so a concurrent setChecker cannot swap the value between the null check and the call.
 * When no callback is installed, the method reports through ThrowUtils and returns false.
 */
package com.belrozo.videobox.conference.state;

import java.util.List;

import com.belrozo.videobox.conference.model.intefaces.MeetingUiCallback;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class MeetingUIProxyMgr {

    private static final String TAG = "ZmMeetingUIProxyMgr";

    /**
     * Null until setChecker is called. Calling setChecker(null) sends every query back to the
     * false fallback.
     */
    private static MeetingUiCallback checker;

    public static void setChecker(MeetingUiCallback checker) {
        MeetingUIProxyMgr.checker = checker;
    }

    public static boolean isSDKMode() {
        Logger2.debug(TAG, "isSDKMode: ");
        MeetingUiCallback current = checker;
        if (current != null) {
            return current.isSDKMode();
        }
        ThrowUtils.throwNullPointer("isSDKMode");
        return false;
    }

    public static boolean isInMainMeetingUI() {
        Logger2.debug(TAG, "isInMainMeetingUI mChecker=" + checker);
        MeetingUiCallback current = checker;
        if (current != null) {
            return current.isInMainMeetingUI();
        }
        ThrowUtils.throwNullPointer("isInMainMeetingUI");
        return false;
    }

    public static boolean dispatchMasterConfUserListUpdated(List<String> pUpdateUserList, List<String> pNewUserList, List<String> pLeaveUserList) {
        Logger2.debug(TAG, "createAnnotationSessionInfo mChecker=" + checker);
        MeetingUiCallback current = checker;
        if (current != null) {
            return current.onMasterConfUserListUpdated(pUpdateUserList, pNewUserList, pLeaveUserList);
        }
        ThrowUtils.throwNullPointer("onMasterConfUserListUpdated");
        return false;
    }
}
