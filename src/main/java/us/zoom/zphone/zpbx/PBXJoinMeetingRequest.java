package us.zoom.zphone.zpbx;

/**
 * A meeting join asked for from a PBX call: the meeting number or PMI link, its password and the join type.
 */
public class PBXJoinMeetingRequest {
    private final String callId;
    private final long meetingNum;
    private final String pmiLinkName;
    private final String password;
    private final int type;

    public PBXJoinMeetingRequest(String callId, long meetingNum, String pmiLinkName, String password, int type) {
        this.callId = callId;
        this.meetingNum = meetingNum;
        this.pmiLinkName = pmiLinkName;
        this.password = password;
        this.type = type;
    }

    public String getCallId() {
        return callId;
    }

    public long getMeetingNum() {
        return meetingNum;
    }

    public String getPMILinkName() {
        return pmiLinkName;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }
}
