/*
 * Represents a group-pickup call offer with no native call behind it. It passes call id 0 to the
 * base class, so the base's native-backed setters do nothing and its dialog id and gsid lookups
 * return null. The numbers and pickup-group details are fixed at construction, and only the ring
 * time can change afterwards.
 */
package us.zoom.zphone.zpsi.server.avaya;

import java.util.UUID;

import us.zoom.libtools.utils.StringUtils;

public class AvayaGroupPickCallItem extends IAvayaCallItem {
    private static final String TAG = "IAvayaGroupPickCallItem";
    private final String itemId;
    private final String displayName;
    private final String peerNumber;
    private final String calledNumber;
    private final String pickupGroup;
    private final int pickupGroupId;
    private final boolean ringAll;
    private int ringSeconds;

    public AvayaGroupPickCallItem(String displayName, String peerNumber, String pickupGroup, String calledNumber,
                                  int pickupGroupId, boolean ringAll) {
        // Call id 0 marks the item as having no native call, which disables every callId-guarded
        // path in the base class.
        super(0);
        // Each instance gets a fresh random id, so two items built from identical arguments still
        // differ in getItemId.
        this.itemId = "PSI_CALL_ITEM_" + UUID.randomUUID().toString();
        this.displayName = displayName;
        this.peerNumber = peerNumber;
        this.pickupGroup = pickupGroup;
        this.calledNumber = calledNumber;
        this.pickupGroupId = pickupGroupId;
        this.ringAll = ringAll;
        // Ring time defaults to 15 seconds until setRingSeconds changes it, and no range is
        // enforced on the new value.
        this.ringSeconds = 15;
    }

    @Override
    public String getRemoteName() {
        // The base tries the screen name of the messenger contact matched by peerNumber first, and
        // only a null or empty result falls back to the display name.
        String name = super.getRemoteName();
        return StringUtils.isEmptyOrNull(name) ? getDisplayName() : name;
    }

    @Override

    public String getItemId() {
        return itemId;
    }

    @Override
    public boolean isAnswerable() {
        return true;
    }

    @Override
    public boolean isGroupPick() {
        return true;
    }

    @Override
    public String getCalledNumber() {
        return calledNumber;
    }

    @Override
    public String getPeerNumber() {
        return peerNumber;
    }

    public String getPickupGroup() {
        return pickupGroup;
    }

    public String getName() {
        return displayName;
    }

    public String getRemotePeer() {
        return peerNumber;
    }

    public int getPickupGroupId() {
        return pickupGroupId;
    }

    @Override
    public String getDisplayName() {
        // A null or empty displayName defers to the base implementation instead of returning the
        // blank value.
        return StringUtils.isEmptyOrNull(displayName) ? super.getDisplayName() : displayName;
    }

    @Override
    public String getRemoteNumber() {
        return peerNumber;
    }

    @Override
    public String getDialedNumber() {
        return calledNumber;
    }

    public int getRingSeconds() {
        return ringSeconds;
    }

    public void setRingSeconds(int ringSeconds) {
        this.ringSeconds = ringSeconds;
    }

    public boolean isRingAll() {
        return ringAll;
    }

}
