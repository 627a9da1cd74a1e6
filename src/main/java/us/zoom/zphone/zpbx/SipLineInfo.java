/*
 * Read-only snapshot of a SIP line taken from its proto: identity, owner, permission value, shared
 * flag and capability flags. All of them are copied once in the constructor and exposed only
 * through getters.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class SipLineInfo {
    private String id;
    private String userId;
    private String ownerName;
    private String ownerNumber;

    /**
     * Raw permission value. getPermission returns it without decoding it.
     */
    private long permission;
    private boolean shared;

    private boolean canPickUpCall;
    private boolean canPickUpCallAlt;
    private boolean canManageVipContacts;
    private boolean canPlaceCall;


    public SipLineInfo(PhoneProtos.CmmSIPLine proto) {
        this.id = proto.getID();
        this.userId = proto.getUserID();
        this.ownerName = proto.getOwnerName();
        this.ownerNumber = proto.getOwnerNumber();
        this.permission = proto.getPermission();
        this.shared = proto.getIsShared();
        this.canPickUpCall = proto.getCanPickUpCall();
        // Read from the same proto getter as canPickUpCall, so both flags always hold the same
        // value.
        this.canPickUpCallAlt = proto.getCanPickUpCall();
        this.canPlaceCall = proto.getCanPlaceCall();
        this.canManageVipContacts = proto.getCanManageVipContacts();
    }

    public boolean isCanPickUpCallAlt() {
        return canPickUpCallAlt;
    }

    public boolean isCanManageVipContacts() {
        return canManageVipContacts;
    }

    public boolean isCanPickUpCall() {
        return canPickUpCall;
    }

    public boolean isCanPlaceCall() {
        return canPlaceCall;
    }

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public long getPermission() {
        return permission;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isShared() {
        return shared;
    }
}
