/*
 * Holds the fields of one pushed call-cancel message, which are filled through setters and read
 * back through getters. The action string is compared against the CallAction constants to classify
 * the event, and isCallEnded groups the hangup, voicemail and timeout outcomes. Display text is
 * HTML-unescaped on the way in when it seems to contain entities. cancelFrom records which push
 * source delivered the message, using the CancelCallFromSource codes.
 */
package us.zoom.zphone.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.libtools.utils.PatternUtils;

public class NosCancelSIPCallItem {

    private String action;

    private String callId;

    private String caller;

    private String callee;

    private long timestamp;

    /**
     * Set only through setDisplayText, which may unescape the input first.
     */
    private String displayText;

    private String message;

    private String rawPayload;

    // from the pushed cancel (PBX, Mitel)
    private String sid;

    private String traceId;

    private String from;

    private String fromName;

    private String fromExtName;

    private String platformType;

    private String platformInstanceId;

    /**
     * @see CancelCallFromSource
     */
    private int cancelFrom = CancelCallFromSource.UNKNOWN;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromExtName(String fromExtName) {
        this.fromExtName = fromExtName;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformInstanceId(String platformInstanceId) {
        this.platformInstanceId = platformInstanceId;
    }

    public String getRawPayload() {
        return rawPayload;
    }

    public void setRawPayload(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String content) {
        // content must be non-null because contains is called on it directly. Decoding happens
        // only when both '&' and ';' appear anywhere in the text: "Tom &amp; Jerry" goes through
        // PatternUtils.unescapeHtml, while "Tom & Jerry", which has no ';', is stored unchanged.
        if (content.contains("&") && content.contains(";")) {
            // may contain HTML entities, decode them
            displayText = PatternUtils.unescapeHtml(content);
        } else {
            displayText = content;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Every is* check puts the constant first, so a null action gives false instead of throwing,
     * and matching is exact and case-sensitive.
     */
    public boolean isAnswer() {
        return CallAction.ANSWER.equals(action);
    }

    public boolean isHangup() {
        return CallAction.HANGUP.equals(action);
    }

    /**
     * the call is ended
     */
    public boolean isCallEnded() {
        // Only hangup, voicemail and timeout count as ended; answer, decline, cancel and
        // autoDecline return false here.
        return isHangup() || isVoicemail() || isTimeout();
    }

    public boolean isTimeout() {
        return CallAction.TIMEOUT.equals(action);
    }

    public boolean isVoicemail() {
        return CallAction.VOICEMAIL.equals(action);
    }

    public int getCancelFrom() {
        return cancelFrom;
    }

    /**
     * Accepts any int: nothing checks the value against the CancelCallFromSource codes, and the
     * field stays UNKNOWN (0) until this is called.
     */
    public void setCancelFrom(int cancelFrom) {
        this.cancelFrom = cancelFrom;
    }

    /**
     * Known values of action. Only HANGUP, ANSWER, VOICEMAIL and TIMEOUT are tested by the is*
     * methods in this class.
     */
    public interface CallAction {
        String HANGUP = "hangup";
        String ANSWER = "answer";
        String VOICEMAIL = "voicemail";
        String DECLINE = "decline";
        String TIMEOUT = "timeout";
        String CANCEL = "cancel";
        String AUTO_DECLINE = "autoDecline";
    }

    /**
     * Source retention means the annotation only marks int values for tools, and the constants
     * themselves are plain ints. UNKNOWN is the default stored in cancelFrom.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelCallFromSource {
        int UNKNOWN = 0;
        int FCM = 1;
        int ZPNS = 2;
    }
}
