/*
 * Meeting chat state checks and UI calls for other modules, plus a listener pair for the meeting's
 * user changes.
 */
package us.zoom.module.api.chat;

import android.content.Context;

/** In-meeting chat helpers, for the other modules. */
public interface INewMeetingChatHelper {
    /**
     * Pair each add with removeMeetingChatModelListener on the same listener, since this interface
     * offers no other way to stop the callbacks.
     */
    void addMeetingChatModelListener(MeetingChatModelListener listener);
    boolean canChatWithSilentModePeople();
    String getChatLegalBtnStr(boolean arg0);
    String getChatLegalNoticeStr(boolean arg0);
    boolean isChatDisabled();
    boolean isChatDisabledByCMA();
    boolean isChatDisabledByDlp();
    boolean isInstantMeeting();
    void refreshToolBar(Context context);
    void removeMeetingChatModelListener(MeetingChatModelListener listener);
    void showAsActivityNormal(Object arg0, int arg1, int arg2, String arg3, Object arg4);
}
