/*
 * Snapshot of one call on a SIP line, built from a native proto: peer and owner identity, status,
 * merge links, encryption and monitoring permissions. The constructor formats the phone numbers
 * and derives a local start time from the reported duration. The display-name getters resolve a
 * name lazily through the phone search helper and cache it in a field, then fall back to the
 * proto's names and numbers. The availability checks ask the line manager API on each call. The
 * monitor helpers turn the permission bit field into numeric codes.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.monitor.MonitorFlags;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;

public class SipLineCallItem {
    private String anotherMergedItemId;

    private String lineCallId;

    private String lineId;

    private String userId;

    /**
     * peerName and ownerName can be replaced in the constructor by the formatted number.
     */
    private String peerName;
    private String ownerName;
    /**
     * Filled lazily by getDisplayOwnerName. It stays empty until some candidate name is non-empty.
     */
    private String cachedOwnerDisplayName;
    private String ownerNumber;
    private String ownerNumberFormatted;
    /**
     * Lazily filled cache for getPeerDisplayName.
     */
    private String displayName;
    private String peerNumber;
    private String peerNumberFormatted;

    private long startTime;
    private int status;
    private int previousStatus;
    private boolean belongsToMe;
    private boolean enableFxo;
    private boolean anonymous;
    private boolean locked;

    /**
     * Bit field read through MonitorFlags by the isMonitorBitN methods.
     */
    private long monitorPermission;
    private String traceId;

    private String relatedLocalCallId;

    private boolean mergedMember;
    private int peerAttestLevel;
    private boolean e2eEncrypted;
    private boolean mergedHost;
    private boolean confBelongsToLine;

    public SipLineCallItem(PhoneProtos.CmmSIPLineCallItem callItemProto) {
        this.lineCallId = callItemProto.getLineCallID();
        this.lineId = callItemProto.getLineID();
        this.userId = callItemProto.getUserID();
        this.peerName = callItemProto.getPeerName();
        this.peerNumber = callItemProto.getPeerNumber();
        // When the name only repeats the raw number, the formatted number is stored as the name
        // instead.
        if (StringUtils.isSameString(this.peerName, this.peerNumber)) {
            this.peerName = PbxUtils.formatPhoneNumber(this.peerNumber);
        }
        this.peerNumberFormatted = PbxUtils.formatPhoneNumber(this.peerNumber);
        this.ownerName = callItemProto.getOwnerName();
        this.ownerNumber = callItemProto.getOwnerNumber();
        if (StringUtils.isSameString(this.ownerName, this.ownerNumber)) {
            this.ownerName = PbxUtils.formatPhoneNumber(this.ownerNumber);
        }

        this.ownerNumberFormatted = PbxUtils.formatPhoneNumber(this.ownerNumber);
        this.status = callItemProto.getStatus();
        this.previousStatus = callItemProto.getPreviousStatus();
        this.belongsToMe = callItemProto.getIsItBelongToMe();
        this.relatedLocalCallId = callItemProto.getRelatedLocalCallID();
        this.mergedMember = callItemProto.getIsMergedLineCallMember();
        this.mergedHost = callItemProto.getIsMergedLineCallHost();
        this.anotherMergedItemId = callItemProto.getAnotherMergedLineCallItemID();
        // The duration is in seconds. For example, a duration of 90 puts the start time 90,000 ms
        // before the moment of construction. The 1000L factor makes the product a long.
        this.startTime = System.currentTimeMillis() - callItemProto.getDurationTime() * 1000L;
        this.monitorPermission = callItemProto.getMonitorPermission();
        this.traceId = callItemProto.getTraceID();
        // -1 marks an attest level that the proto did not carry.
        if (callItemProto.hasPeerAttestLevel()) {
            this.peerAttestLevel = callItemProto.getPeerAttestLevel();
        } else {
            this.peerAttestLevel = -1;
        }
        this.e2eEncrypted = callItemProto.getIsE2EEncrypted();
        this.enableFxo = callItemProto.getIsEnableFXO();
        this.anonymous = callItemProto.getIsAnonymous();
        this.locked = callItemProto.getIsLocked();
        this.confBelongsToLine = callItemProto.getIsConfBelongToLine();
    }

    private long getMonitorPermission() {
        return monitorPermission;
    }

    public boolean isEnableFxo() {
        return enableFxo;
    }

    public boolean isBelongToMe() {
        return this.belongsToMe;
    }

    /**
     * The bitN methods test flags 1, 2, 4, 8 and 16 in turn, so bit 3 uses hasFlag4.
     */
    public boolean isMonitorBit3() {
        return MonitorFlags.hasFlag4(getMonitorPermission());
    }

    public boolean isMonitorBit1() {
        return MonitorFlags.hasFlag1(getMonitorPermission());
    }

    public boolean isMonitorBit4() {
        return MonitorFlags.hasFlag8(getMonitorPermission());
    }

    public boolean isMonitorBit2() {
        return MonitorFlags.hasFlag2(getMonitorPermission());
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMergedHost() {
        return mergedHost;
    }

    public boolean isMergedMember() {
        return mergedMember;
    }

    /**
     * True only when status is 2, the line manager reports the call as available, and the bit-4
     * permission is set.
     */
    public boolean isConnectedWithMonitorBit4() {
        return this.status == 2 && isLineCallAvailable() && isMonitorBit4();
    }

    /**
     * Returns false when the line manager API is missing. Otherwise it asks the API about this
     * call's ID.
     */
    public boolean isLineCallAvailable() {
        ISIPLineMgrAPI zmSipLineManager = SipLineManager.getInstance().getLineMgrApi();
        if (zmSipLineManager == null) {
            return false;
        }
        return zmSipLineManager.isLineCallAvailable(this.lineCallId);
    }

    public boolean isLineCallLocal() {
        ISIPLineMgrAPI zmSipLineManager = SipLineManager.getInstance().getLineMgrApi();
        if (zmSipLineManager == null) {
            return false;
        }
        return zmSipLineManager.isLineCallLocal(this.lineCallId);
    }

    public String getAnotherMergedItemId() {
        return anotherMergedItemId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Lists codes 1 to 5 in ascending order, one for each isMonitorBitN that holds. For example,
     * with bits 2 and 4 set it returns {2, 4}, and with none set it returns an empty array. The
     * boxed list is then copied into a primitive array.
     */
    public int[] getMonitorPermissionCodes() {
        ArrayList<Integer> codeList = new ArrayList<>();
        if (isMonitorBit1()) {
            codeList.add(Integer.valueOf(1));
        }
        if (isMonitorBit2()) {
            codeList.add(Integer.valueOf(2));
        }
        if (isMonitorBit3()) {
            codeList.add(Integer.valueOf(3));
        }
        if (isMonitorBit4()) {
            codeList.add(Integer.valueOf(4));
        }
        if (isMonitorBit5()) {
            codeList.add(Integer.valueOf(5));
        }
        int[] ic = new int[codeList.size()];
        for (int i = 0; i < codeList.size(); i++) {
            ic[i] = codeList.get(i).intValue();
        }
        return ic;
    }

    public String getLineCallId() {
        return lineCallId;
    }

    public String getLineId() {
        return lineId;
    }

    /**
     * Returns the cached name when there is one. Otherwise it looks up the normalized owner
     * number, then falls back in turn to the owner name, the formatted owner number, and finally
     * the raw number passed through safeString. Each fallback is written to the cache as it is
     * tried. If every candidate is empty, the cache stays empty and the lookup runs again on the
     * next call.
     */
    public String getDisplayOwnerName() {
        if (!StringUtils.isEmptyOrNull(this.cachedOwnerDisplayName)) {
            return this.cachedOwnerDisplayName;
        }

        if (!StringUtils.isEmptyOrNull(this.ownerNumber)) {
            String formatted = PbxUtils.normalizeNumber(this.ownerNumber);
            this.cachedOwnerDisplayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(formatted, false);
        }

        if (!StringUtils.isEmptyOrNull(this.cachedOwnerDisplayName)) {
            return this.cachedOwnerDisplayName;
        } else if (!StringUtils.isEmptyOrNull(this.cachedOwnerDisplayName = this.ownerName)) {
            return this.cachedOwnerDisplayName;
        } else if (!StringUtils.isEmptyOrNull(this.cachedOwnerDisplayName = this.ownerNumberFormatted)) {
            return this.cachedOwnerDisplayName;
        }
        this.cachedOwnerDisplayName = StringUtils.safeString(this.ownerNumber);
        return this.cachedOwnerDisplayName;
    }

    public String getOwnerNumberFormatted() {
        return ownerNumberFormatted;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public int getPeerAttestLevel() {
        return peerAttestLevel;
    }

    public String getPeerDisplayName() {
        if (!StringUtils.isEmptyOrNull(this.displayName)) {
            return this.displayName;
        }

        // The search lookup is skipped for FXO calls and when the peer number is empty. Those
        // calls go straight to the fallbacks below.
        if (!StringUtils.isEmptyOrNull(this.peerNumber) && !this.enableFxo) {
            // Anonymous calls get the localized anonymous label, or "" when there is no
            // application context. That value is returned as is, without the fallbacks.
            if (this.anonymous) {
                this.displayName = ZmBaseApplication.getContext() != null
                        ? ZmBaseApplication.getContext().getString(R.string.zm_sip_anonymous_display_name_778065)
                        : "";
                return this.displayName;
            }

            String phoneNumber;
            phoneNumber = PbxUtils.normalizeNumber(this.peerNumber);
            this.displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(phoneNumber, false);
            // When the lookup only echoes the normalized number, the number is shown in formatted
            // form.
            if (StringUtils.isSameString(displayName, phoneNumber)) {
                this.displayName = PbxUtils.formatPhoneNumber(phoneNumber);
            }
        }

        // Same fallback chain as the owner name: peer name, formatted peer number, then the raw
        // number formatted. Each step is stored in displayName as it is tried.
        if (!StringUtils.isEmptyOrNull(displayName)) {
            return this.displayName;
        } else if (!StringUtils.isEmptyOrNull(this.displayName = this.peerName)) {
            return this.displayName;
        } else if (!StringUtils.isEmptyOrNull(this.displayName = this.peerNumberFormatted)) {
            return this.displayName;
        }
        this.displayName = PbxUtils.formatPhoneNumber(StringUtils.safeString(this.peerNumber));
        return this.displayName;
    }

    public String getPeerNumberFormatted() {
        return peerNumberFormatted;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public int getPreviousStatus() {
        return previousStatus;
    }

    public String getRelatedLocalCallId() {
        return relatedLocalCallId;
    }

    public int getStatus() {
        return status;
    }

    /** Status 2 is the connected state, as in isConnectedWithMonitorBit4. */
    public boolean isConnected() {
        return this.status == 2;
    }

    /**
     * For example, codes {1, 3, 5} become {1, 3}. Arrays of length 0 to 2 are returned unchanged.
     */
    public int[] getFirstTwoMonitorCodes() {
        int[] codes = getMonitorPermissionCodes();
        if (codes.length <= 2) {
            return codes;
        }
        return Arrays.copyOf(codes, 2);
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isConfBelongToLine() {
        return confBelongsToLine;
    }

    public boolean isMonitorBit5() {
        return MonitorFlags.hasFlag16(getMonitorPermission());
    }

    public boolean isE2eEncrypted() {
        return this.e2eEncrypted;
    }
}
