/*
 * Binds one session id to its thread expansion state, meeting messenger holder and meeting
 * navigation. All four fields are final and set only in the constructor, so an instance never
 * switches to other objects.
 */
package us.zoom.zmeetingmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.view.mm.CallItemInfo;
import us.zoom.zmsg.view.mm.thread.ThreadState;

/**
 * Item information of one meeting-chat session: its expanded threads, the meeting messenger and
 * the meeting navigation.
 */
public class MeetingCallItemInfo extends CallItemInfo {
    private final ThreadState expandedIds;
    private final String sessionId;
    private final MeetingMessengerHolder messengerHolder;
    private final MeetingNavigationImpl navigation;

    /**
     * Only messengerHolder and navigation are declared non-null. expandedIds and sessionId carry
     * no such annotation.
     */
    public MeetingCallItemInfo(ThreadState expandedIds, String sessionId, @NonNull MeetingMessengerHolder messengerHolder,
            @NonNull MeetingNavigationImpl navigation) {
        this.expandedIds = expandedIds;
        this.sessionId = sessionId;
        this.messengerHolder = messengerHolder;
        this.navigation = navigation;
    }
}
