/*
 * Plain Gson-serialised record of the chat option: whether chat is enabled, whether that choice
 * was confirmed, and the meeting id it applies to. The defaults are disabled and unconfirmed, with
 * an empty meeting id.
 */
package us.zoom.zmeetingmsg.model;

import com.google.gson.annotations.SerializedName;

public class ConfChatOptionState {
    // The serialized names are the JSON keys exchanged through syncConfChatOption.
    @SerializedName("a")
    private boolean enabled = false;
    @SerializedName("b")
    private boolean confirmed = false;
    @SerializedName("c")
    private String meetingId = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
