/*
 * Carries the filter choices of a message or file search as a serializable bean, so the whole
 * filter set can be written as one value. The getters and setters do no validation. The only
 * derived value is the PBX check, which inspects the prefix of the session id.
 */
package us.zoom.zimmsg.view.mm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Filters of a message or file search: where, by whom, when, what type, and mentions. */
public class MMSearchFilterParams implements Serializable {
    /**
     * Session ids that begin with this prefix mark a phone conversation.
     */
    private static final String PBX_SESSION_PREFIX = "pbx_session#";

    private String searchInSelectedSessionId;
    private String sentBySelectedJid;
    /**
     * Starts as an empty list. The setter replaces the reference with whatever list it is given,
     * null included.
     */
    private List<String> sentByPhoneNumbers = new ArrayList<>();
    /**
     * The four type codes are plain ints defined by the callers, and each is 0 until set.
     */
    private int searchType;
    private int fileType;
    private int whenType;
    private int atType;
    /**
     * Start and end default to 0, and nothing checks that start comes before end.
     */
    private long startTime;
    private long endTime;

    public String getSearchInSelectedSessionId() {
        return searchInSelectedSessionId;
    }

    public void setSearchInSelectedSessionId(String searchInSelectedSessionId) {
        this.searchInSelectedSessionId = searchInSelectedSessionId;
    }

    public String getSentBySelectedJid() {
        return sentBySelectedJid;
    }

    public void setSentBySelectedJid(String sentBySelectedJid) {
        this.sentBySelectedJid = sentBySelectedJid;
    }

    public void setSentByPhoneNumbers(List<String> sentByPhoneNumbers) {
        this.sentByPhoneNumbers = sentByPhoneNumbers;
    }

    /** Searching inside a phone (PBX) conversation only. */
    public boolean isPbxOnly() {
        // A null id is not PBX. "pbx_session#abc" is PBX, while an id that has the prefix only
        // later in the string is not.
        return searchInSelectedSessionId != null && searchInSelectedSessionId.startsWith(PBX_SESSION_PREFIX);
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getWhenType() {
        return whenType;
    }

    public void setWhenType(int whenType) {
        this.whenType = whenType;
    }

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
