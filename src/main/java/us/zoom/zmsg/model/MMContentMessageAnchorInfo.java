/*
 * Holds the location of one message so a file view can return to it: session and message ids, send
 * time and thread fields, each set through its own setter with no checks. It implements
 * Serializable, so the whole object can go into an Intent or Bundle extra; unset strings stay null
 * and unset numbers stay 0.
 */
package us.zoom.zmsg.model;

import java.io.Serializable;

/** The message a content (file) view jumps back to: session, message and thread. */
public class MMContentMessageAnchorInfo implements Serializable {
    private String sessionId;
    private String msgGuid;
    private long sendTime;
    private boolean comment;
    /**
     * thrId and thrSvr are set separately from msgGuid; nothing here keeps them consistent with
     * it.
     */
    private String thrId;
    private long thrSvr;
    private boolean fromPin;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgGuid() {
        return msgGuid;
    }

    public void setMsgGuid(String msgGuid) {
        this.msgGuid = msgGuid;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public String getThrId() {
        return thrId;
    }

    public void setThrId(String thrId) {
        this.thrId = thrId;
    }

    public long getThrSvr() {
        return thrSvr;
    }

    public void setThrSvr(long thrSvr) {
        this.thrSvr = thrSvr;
    }

    public void setFromPin(boolean fromPin) {
        this.fromPin = fromPin;
    }
}
