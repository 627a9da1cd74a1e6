/*
 * Mutable pairing record holding a sharing key, a room JID and an enabled flag. isValid needs both
 * strings to be non-empty. clear blanks both without touching enabled, so a cleared record is
 * invalid but may still report enabled.
 */
package com.belrozo.videobox.zr.model;

import us.zoom.libtools.utils.StringUtils;

public class ZRPairingInfo {

    public String sharingKey;
    public String roomJid;
    /**
     * Starts true, so a new record counts as enabled until setEnabled(false).
     */
    public boolean enabled = true;

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public void setSharingKey(String sharingKey) {
        this.sharingKey = sharingKey;
    }


    public String getSharingKey() {
        return this.sharingKey;
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    public boolean isValid() {
        // Both strings must be non-null and non-empty, e.g. a set key with roomJid "" returns
        // false.
        return (StringUtils.isEmptyOrNull(this.sharingKey) || StringUtils.isEmptyOrNull(this.roomJid)) ? false : true;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getRoomJid() {
        return this.roomJid;
    }

    public void clear() {
        // Sets empty strings rather than null, and either one makes isValid return false.
        this.sharingKey = "";
        this.roomJid = "";
    }
}
