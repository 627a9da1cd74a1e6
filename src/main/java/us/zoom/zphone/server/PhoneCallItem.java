/*
 * Presents a call known only by its peer data as a PBXCallItem with call id 0. The bridge id, host
 * name and peer number all resolve to the peer URI. The session id returns the formatted display
 * name, which setDisplayName can replace. Most call properties answer fixed values regardless of
 * the peer data; only the transfer target, the active flag and the contact-card flag carry state.
 */
package us.zoom.zphone.server;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.zpbx.server.PBXCallItem;

public class PhoneCallItem extends PBXCallItem {

    /**
     * Shared with the caller, not copied: setPhoneName writes the name into this same bean.
     */
    private CmmCallPeerDataBean phoneData;
    private String displayName;
    private boolean active;

    /**
     * fromPhoneData is dereferenced at once, so it must be non-null. Its URI goes through
     * StringUtils.safeString before being formatted into the initial display name.
     */
    public PhoneCallItem(CmmCallPeerDataBean fromPhoneData, IModuleBase.SipModuleType sipPlatform) {
        super(0);
        displayName = us.zoom.zphone.utils.pbx.PbxUtils.formatPhoneNumber(StringUtils.safeString(fromPhoneData.getPeerUri()));
        phoneData = fromPhoneData;
    }

    @Override
    public String getBridgeId() {
        return phoneData.getPeerUri();
    }

    @Override
    public String getHostName() {
        return getBridgeId();
    }

    @Override
    public long getCallDuration() {
        // A call that is not placed yet has no duration of its own.
        return super.getCallDuration();
    }

    @Override
    public String getSessionId() {
        return displayName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String getTransferTarget() {
        // The peer name is used only when the new invite flow is off. A null or empty name, or the
        // new flow being on, falls back to the display number. For example, with the flow off and
        // an empty peer name, the display number is returned.
        String result = null;
        if (!CmmSIPCallManager.getInstance().isNewInviteFlowAvailable()) {
            result = phoneData.getPeerName();
        }
        if (StringUtils.isEmptyOrNull(result)) {
            result = phoneData.getDisplayNumber();
        }
        return result;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneName(String name) {
        phoneData.setPeerName(name);
    }

    @Override
    public String getPeerNumber() {
        return getBridgeId();
    }

    public CmmCallPeerDataBean getPhoneData() {
        return phoneData;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Outbound is reported as true, and hold and recording as false, regardless of phoneData.
     */
    @Override
    public boolean isOnHold() {
        return false;
    }

    @Override
    public boolean isOutbound() {
        return true;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public long getCallStartTime() {
        return 0;
    }

    @Override
    public int getCountryCode() {
        return Integer.MIN_VALUE;
    }

    @Override
    public int getCallState() {
        return 3;
    }

    @Override
    public int getCallQuality() {
        return 1;
    }

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public boolean isVideoEnabled() {
        return false;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public long getDeviceId() {
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    // Members CmmSIPCallManager calls

    private boolean contactCardCall;

    /** Marks a local call placed from a contact card (CmmSIPCallManager.placeLocalCallWithFlag). */
    public void setContactCardCall(boolean contactCardCall) {
        this.contactCardCall = contactCardCall;
    }
}
