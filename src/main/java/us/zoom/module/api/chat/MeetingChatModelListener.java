package us.zoom.module.api.chat;

import java.util.List;

/** The meeting's user changes, passed on to a chat screen that added itself to the chat helper. */
public interface MeetingChatModelListener {
    void onUserStatusChanged(int instType, int cmd, long userId, int action);

    void onUserEvents(int instType, boolean isLargeGroup, int eventType, List<Object> events);

    void onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds);
}
