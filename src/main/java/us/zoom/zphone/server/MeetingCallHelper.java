package us.zoom.zphone.server;

/**
 * Remembers that a meeting gave way to a phone call (the call came from it, held it or replaced
 * it), so the meeting is to be resumed once that call has ended.
 */
public class MeetingCallHelper {
    private static MeetingCallHelper instance;

    private boolean needResumeMeeting;

    public static synchronized MeetingCallHelper getInstance() {
        if (instance == null) {
            instance = new MeetingCallHelper();
        }
        return instance;
    }

    public void setNeedResumeMeeting(boolean needResumeMeeting) {
        this.needResumeMeeting = needResumeMeeting;
    }
}
