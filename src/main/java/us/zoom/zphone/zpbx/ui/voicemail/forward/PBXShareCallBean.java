/*
 * Holds the identifiers, direction, owner, display and time fields of one shared item in final
 * fields. The constructor sets them once, and they are only read afterwards through plain getters.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import java.io.Serializable;

/**
 * The call or voicemail being shared, passed to the share screen as a fragment argument.
 */
public class PBXShareCallBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String callID;
    private final boolean inBound;
    private final String toExtensionID;
    private final String fromExtensionID;
    private final String ownerExtensionID;
    private final boolean sLAType;
    private final String ownerPhoneNumber;
    private final String displayName;
    private final String displayPhoneNumber;
    private final long createTime;

    /**
     * Values are stored as given with no null checks, so any String getter may return null. Many
     * adjacent String parameters share one type, so a swapped argument still compiles.
     */
    public PBXShareCallBean(String id, String callID, boolean inBound, String toExtensionID, String fromExtensionID,
                            String ownerExtensionID, boolean sLAType, String ownerPhoneNumber, String displayName,
                            String displayPhoneNumber, long createTime) {
        this.id = id;
        this.callID = callID;
        this.inBound = inBound;
        this.toExtensionID = toExtensionID;
        this.fromExtensionID = fromExtensionID;
        this.ownerExtensionID = ownerExtensionID;
        this.sLAType = sLAType;
        this.ownerPhoneNumber = ownerPhoneNumber;
        this.displayName = displayName;
        this.displayPhoneNumber = displayPhoneNumber;
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public String getCallID() {
        return callID;
    }

    public boolean isInBound() {
        return inBound;
    }

    public String getToExtensionID() {
        return toExtensionID;
    }

    public String getFromExtensionID() {
        return fromExtensionID;
    }

    public String getOwnerExtensionID() {
        return ownerExtensionID;
    }

    public boolean isSLAType() {
        return sLAType;
    }

    public String getOwnerPhoneNumber() {
        return ownerPhoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayPhoneNumber() {
        return displayPhoneNumber;
    }

    public long getCreateTime() {
        return createTime;
    }
}
