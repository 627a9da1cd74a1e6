/*
 * Holds the mutable state of one call, identified by a call id that is fixed at construction.
 * Callers set boolean flags such as dialing, connected, held and recording, and store park,
 * meeting-join and monitor objects, through plain setters, then read them back through the
 * matching getters. Nothing here validates the flags or ties them together, so a call can be
 * marked both ended and connected unless callers prevent it. The invite-to-meeting state is a
 * single int read through two derived checks. The participant list is created only on the first
 * add.
 */
package us.zoom.zphone.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class CmmSIPCallItemWrapper {

    private boolean answered;
    private boolean autoFlag = false;
    private CmmCallParkParamBean callParkParam;
    private boolean canPark;
    /**
     * Final and set only in the constructor, so the id cannot change while the wrapper lives; a
     * null id is stored as given.
     */
    private final String callId;
    private boolean connected;
    private boolean dialing;
    private boolean ended;
    private boolean held = false;
    /**
     * Holds one of the InviteToMeetingState values and starts at 0, which is NONE.
     */
    private int inviteState;

    /**
     * Starts as an empty string rather than null, but setLabel stores whatever it is given,
     * including null.
     */
    private String label = "";
    private PBXJoinMeetingRequest joinMeetingRequest;
    private MonitorInfo monitorState;
    /**
     * Stays null until the first addParticipant call; removeParticipant and clearParticipants
     * check for null, and getParticipants can return null.
     */
    private List<String> participants;
    private boolean outgoing;
    private boolean recording;
    private boolean waiting = false;


    /**
     * SOURCE retention drops the annotation at compile time, so it only documents which ints
     * setInviteState expects and nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteToMeetingState {

        int NONE = 0;
        int NORMAL = 1;
        int PEER_JOINED = 2;
    }

    public CmmSIPCallItemWrapper(String callId) {
        this.callId = callId;
    }

    public void setJoinMeetingRequest(PBXJoinMeetingRequest joinMeetingRequest) {
        this.joinMeetingRequest = joinMeetingRequest;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PBXJoinMeetingRequest getJoinMeetingRequest() {
        return this.joinMeetingRequest;
    }

    public void setCanPark(boolean canPark) {
        this.canPark = canPark;
    }

    public CmmCallParkParamBean getCallParkParam() {
        return this.callParkParam;
    }

    public String getLabel() {
        return this.label;
    }

    public void setDialing(boolean dialing) {
        this.dialing = dialing;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public boolean isAnswered() {
        return this.answered;
    }

    public boolean isEnded() {
        return this.ended;
    }

    public boolean hasParticipants() {
        return !CollectionUtils.isEmpty(this.participants);
    }

    /**
     * Any positive state counts, so NORMAL (1) and PEER_JOINED (2) both return true, while NONE
     * (0) and negative values return false.
     */
    public boolean isInvitedToMeeting() {
        return this.inviteState > 0;
    }

    /**
     * Compares with the literal 2, which matches PEER_JOINED.
     */
    public boolean isPeerJoinedMeeting() {
        return this.inviteState == 2;
    }

    public boolean canPark() {
        return this.canPark;
    }

    public boolean isRecording() {
        return this.recording;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isDialing() {
        return this.dialing;
    }

    public boolean isOutgoing() {
        return this.outgoing;
    }

    public boolean isHeld() {
        return this.held;
    }

    /**
     * No range check is made: a value outside the annotation's constants is stored and then judged
     * only by the sign test and the equality test above.
     */
    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public MonitorInfo getMonitorInfo() {
        return this.monitorState;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isAutoFlag() {
        return this.autoFlag;
    }

    public boolean isWaiting() {
        return this.waiting;
    }

    public void setHeld(boolean held) {
        this.held = held;
    }

    public void setCallParkParam(CmmCallParkParamBean callParkParam) {
        this.callParkParam = callParkParam;
    }

    /**
     * Returns false when no participant was ever added. Otherwise it removes only the first entry
     * equal to the argument, so a name added twice needs two calls.
     */
    public boolean removeParticipant(String participant) {
        List<String> list = this.participants;
        if (list != null) {
            return list.remove(participant);
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show through here; it is null
     * before the first add.
     */
    public List<String> getParticipants() {
        return this.participants;
    }

    public void setMonitorState(MonitorInfo monitorState) {
        this.monitorState = monitorState;
    }

    public void setAutoFlag(boolean autoFlag) {
        this.autoFlag = autoFlag;
    }

    /**
     * Creates the list on first use and appends without checking for duplicates; for example,
     * adding "a" twice leaves ["a", "a"].
     */
    public void addParticipant(String participant) {
        if (this.participants == null) {
            this.participants = new ArrayList<>();
        }
        this.participants.add(participant);
    }

    /**
     * Empties the existing list but keeps the instance, so once a list exists, getParticipants
     * returns an empty list rather than null after this.
     */
    public void clearParticipants() {
        List<String> list = this.participants;
        if (list != null) {
            list.clear();
        }
    }
}
