/*
 * Holds one call log entry in mutable fields. fromProto builds it from a CallHistoryProto, and
 * updateZOOMDisplayName can then enrich it by matching the peer's number against chat contacts.
 * Every field except buddyJid has both a getter and a setter.
 */
package us.zoom.zphone.zpsi;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One call log entry. direction: 1 incoming, 2 outgoing; state: 1 missed, 2 answered, 3 not
 * connected; time in milliseconds, timeLong (duration) in seconds.
 */
public class CallHistory {

    private String id;
    private int type;
    private int state;
    private int direction;
    private String number;
    private String callerDisplayName;
    private String callerJid;
    private String callerUri;
    private String calleeDisplayName;
    private String calleeJid;
    private String calleeUri;
    private long time;
    private long timeLong;
    private boolean localGeneratedId;
    /**
     * Has no setter; only fromProto and updateZOOMDisplayName assign it.
     */
    private String buddyJid;

    /**
     * Returns null for a null proto; otherwise it copies every field one to one, so proto fields
     * left unset arrive as the proto defaults (empty string, 0, false) rather than null.
     */
    public static CallHistory fromProto(PhoneProtos.CallHistoryProto proto) {
        if (proto == null) {
            return null;
        }
        CallHistory history = new CallHistory();
        history.id = proto.getId();
        history.type = proto.getType();
        history.state = proto.getState();
        history.direction = proto.getDirection();
        history.number = proto.getNumber();
        history.callerDisplayName = proto.getCallerDisplayName();
        history.callerJid = proto.getCallerJid();
        history.callerUri = proto.getCallerUri();
        history.calleeDisplayName = proto.getCalleeDisplayName();
        history.calleeJid = proto.getCalleeJid();
        history.calleeUri = proto.getCalleeUri();
        history.time = proto.getTime();
        history.timeLong = proto.getTimeLong();
        history.localGeneratedId = proto.getIsLocalGeneratedId();
        history.buddyJid = proto.getBuddyJid();
        return history;
    }

    /** Fills the buddy jid and the peer's name from the chat contact with the peer's number. */
    public void updateZOOMDisplayName() {
        // With no messenger or an empty number, nothing changes, and buddyJid and both names keep
        // their values.
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null || TextUtils.isEmpty(number)) {
            return;
        }
        // The phone number lookup comes first; the SIP phone lookup runs only when it finds no
        // contact.
        ZoomBuddy buddy = messenger.getBuddyWithPhoneNumber(number);
        if (buddy == null) {
            buddy = messenger.getBuddyWithSipPhone(number);
        }
        if (buddy == null) {
            return;
        }
        // buddyJid is set as soon as a contact is found, even when its screen name is empty and
        // both names stay as they were.
        buddyJid = buddy.getJid();
        String name = buddy.getScreenName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Only direction 1 writes callerDisplayName; any other value, including 0 or unknown
        // codes, writes calleeDisplayName. For example, direction 2 with screen name "A" sets
        // calleeDisplayName to "A" and leaves callerDisplayName unchanged.
        if (direction == 1) {
            callerDisplayName = name;
        } else {
            calleeDisplayName = name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCallerDisplayName() {
        return callerDisplayName;
    }

    public void setCallerDisplayName(String callerDisplayName) {
        this.callerDisplayName = callerDisplayName;
    }

    public String getCallerJid() {
        return callerJid;
    }

    public void setCallerJid(String callerJid) {
        this.callerJid = callerJid;
    }

    public String getCallerUri() {
        return callerUri;
    }

    public void setCallerUri(String callerUri) {
        this.callerUri = callerUri;
    }

    public String getCalleeDisplayName() {
        return calleeDisplayName;
    }

    public void setCalleeDisplayName(String calleeDisplayName) {
        this.calleeDisplayName = calleeDisplayName;
    }

    public String getCalleeJid() {
        return calleeJid;
    }

    public void setCalleeJid(String calleeJid) {
        this.calleeJid = calleeJid;
    }

    public String getCalleeUri() {
        return calleeUri;
    }

    public void setCalleeUri(String calleeUri) {
        this.calleeUri = calleeUri;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public boolean isLocalGeneratedId() {
        return localGeneratedId;
    }

    public void setLocalGeneratedId(boolean localGeneratedId) {
        this.localGeneratedId = localGeneratedId;
    }

    public String getBuddyJid() {
        return buddyJid;
    }
}
