package us.zoom.internal.helper;

import us.zoom.sdk.MeetingStatus;

/**
 * Maps the native meeting flow status to the SDK's meeting status. Flow status 3 is the meeting itself and 10 the
 * waiting room (MeetingServiceImpl reports 3 as 10 while the user is held in silent mode); codes without an SDK status
 * (connecting, reconnecting, breakout-room and call flows) map to UNKNOWN and are ignored.
 */
public final class MeetingStatusMapper {
    private MeetingStatusMapper() {
    }

    public static MeetingStatus toMeetingStatus(int flowStatus) {
        switch (flowStatus) {
            case 0:
                return MeetingStatus.MEETING_STATUS_IDLE;
            case 2:
                return MeetingStatus.MEETING_STATUS_WAITINGFORHOST;
            case 3:
                return MeetingStatus.MEETING_STATUS_INMEETING;
            case 4:
                return MeetingStatus.MEETING_STATUS_DISCONNECTING;
            case 6:
                return MeetingStatus.MEETING_STATUS_FAILED;
            case 7:
                return MeetingStatus.MEETING_STATUS_ENDED;
            case 8:
                return MeetingStatus.MEETING_STATUS_LOCKED;
            case 9:
                return MeetingStatus.MEETING_STATUS_UNLOCKED;
            case 10:
                return MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM;
            default:
                return MeetingStatus.MEETING_STATUS_UNKNOWN;
        }
    }
}
