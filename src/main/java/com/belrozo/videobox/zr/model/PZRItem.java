/*
 * Serializable snapshot of a room entry copied from a PZRInfo message, able to decide whether that
 * room is in a meeting. The constructor copies only identity fields, so presence, presenceStatus
 * and inMeeting stay 0, 0 and false until callers assign the public fields. The static isInMeeting
 * rule is also used by PairedRoomInfo when no PZRItem is attached.
 */
package com.belrozo.videobox.zr.model;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.io.Serializable;

import us.zoom.core.helper.Logger2;

public class PZRItem implements Serializable {
    private static final String TAG = "PZRItem";
    public String name;
    public String email;
    public String displayName;
    public String deviceId;
    /**
     * The empty default is overwritten by whatever the constructor reads from the info.
     */
    public String jid = "";
    public int presence;
    public int presenceStatus;
    public boolean inMeeting;
    private int type;
    private String resourceId;

    public PZRItem(PTAppProtos.PZRInfo pzrInfo) {
        type = pzrInfo.getType();
        name = pzrInfo.getName();
        email = pzrInfo.getEmail();
        displayName = pzrInfo.getDisplayName();
        deviceId = pzrInfo.getDeviceId();
        jid = pzrInfo.getJid();
        resourceId = pzrInfo.getResourceId();
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getJid() {
        return this.jid;
    }

    public String getName() {
        return this.name;
    }

    public int getPresence() {
        return this.presence;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public int getType() {
        return this.type;
    }

    public boolean isRoomInMeeting() {
        Logger2.error(TAG, "isRoomInMeeting, [PZRItem]mPresence=" + this.presence + ";mPresenceStatus=" + this.presenceStatus);
        // The explicit inMeeting flag wins; otherwise the presence pair decides, e.g. presence 2
        // with status 4 gives true, while presence 1 gives false whatever the status.
        return this.inMeeting || isInMeeting(this.presence, this.presenceStatus);
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The label reads ZRItem, and presenceStatus and inMeeting are not printed.
     */
    public String toString() {
        return "ZRItem{type=" + this.type + ", name='" + this.name + "', email='" + this.email + "', displayName='" + this.displayName + "', deviceId='" + this.deviceId + "', jid='" + this.jid + "', resourceId='" + this.resourceId + "', presence=" + this.presence + '}';
    }

    // Presence 2 with status 0, 1 or 4 counts as being in a meeting.
    public static boolean isInMeeting(int presence, int presenceStatus) {
        // Any presence other than 2 returns false without checking the status.
        if (presence != 2) {
            return false;
        }
        return presenceStatus == 1 || presenceStatus == 0 || presenceStatus == 4;
    }
}
