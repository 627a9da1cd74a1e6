/*
 * Holds one monitored call item for an agent, built from a CmmSIPAgentStatusItemProto and
 * refreshed in place by update from later protos of the same kind. Plain getters expose the copied
 * fields, while getDisplayName and getNumberInfo derive text lazily and keep it in two cache
 * fields that update leaves alone. The permission value drives the four can checks, which
 * getPermissionTypes turns into a compact array of codes 1 to 4 and getTopTwoPermissionTypes trims
 * to at most two. matchesMonitor compares monitor ids so a caller can find the item an incoming
 * proto refers to.
 */
package us.zoom.zphone.zpbx.monitor;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class AgentMonitorItem {

    /**
     * Key compared by matchesMonitor; a null id never matches any proto.
     */
    private String monitorId;

    private String agentId;

    private String customerName;
    private String customerNumber;
    private String ownerAgentName;
    private String ownerAgentNumber;
    private int blfStatus;
    /**
     * Read by canListen, canWhisper, canBarge and canTakeOver through MonitorFlags.
     */
    private long permission;
    private long callBeginTime;
    private String ownerAgentId;
    private int callCategory;
    private String lineExtensionId;
    private int customerAttestLevel;
    private boolean customerAnonymous;

    /**
     * Cache for getDisplayName; kept only when non-empty, so an empty result is recomputed on the
     * next call.
     */
    private String displayName;
    /**
     * Cache for the formatted number from getNumberInfo; cleared whenever the customer is
     * anonymous.
     */
    private String cachedLocation;

    public AgentMonitorItem(PhoneProtos.CmmSIPAgentStatusItemProto itemProto) {
        monitorId = itemProto.getMonitorId();
        agentId = itemProto.getAgentId();
        customerName = itemProto.getCustomerName();
        customerNumber = itemProto.getCustomerNumber();
        blfStatus = itemProto.getBlfStatus();
        callBeginTime = itemProto.getCallBeginTime();
        permission = itemProto.getPermission();
        ownerAgentId = itemProto.getOwnerAgentId();
        ownerAgentName = itemProto.getOwnerAgentName();
        ownerAgentNumber = itemProto.getOwnerAgentNumber();
        callCategory = itemProto.getCallCategory();
        lineExtensionId = itemProto.getLineExtensionId();
        customerAttestLevel = itemProto.getCustomerAttestLevel();
        customerAnonymous = itemProto.getIsCustomerAnonymous();
    }

    public String getAgentId() {
        return agentId;
    }

    /**
     * Overwrites every proto-backed field the constructor sets, but not displayName or
     * cachedLocation, so text already derived is reused until it is empty.
     */
    public void update(PhoneProtos.CmmSIPAgentStatusItemProto statusProto) {
        monitorId = statusProto.getMonitorId();
        agentId = statusProto.getAgentId();
        customerName = statusProto.getCustomerName();
        customerNumber = statusProto.getCustomerNumber();
        blfStatus = statusProto.getBlfStatus();
        callBeginTime = statusProto.getCallBeginTime();
        permission = statusProto.getPermission();
        ownerAgentId = statusProto.getOwnerAgentId();
        ownerAgentName = statusProto.getOwnerAgentName();
        ownerAgentNumber = statusProto.getOwnerAgentNumber();
        callCategory = statusProto.getCallCategory();
        lineExtensionId = statusProto.getLineExtensionId();
        customerAttestLevel = statusProto.getCustomerAttestLevel();
        customerAnonymous = statusProto.getIsCustomerAnonymous();
    }

    public long getCallBeginTime() {
        return callBeginTime;
    }

    public int getCallCategory() {
        return callCategory;
    }

    public int getCustomerAttestLevel() {
        return customerAttestLevel;
    }

    /**
     * Resolution order: an anonymous customer gets the localized anonymous label, or an empty
     * string when no application instance exists; otherwise the normalized customer number is
     * looked up through ZMPhoneSearchHelper, then customerName is tried, then the formatted number
     * from getNumberInfo. The first non-empty result is stored in displayName.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(displayName)) {
            if (customerAnonymous) {
                if (ZmBaseApplication.getInstance() != null) {
                    displayName = ZmBaseApplication.getInstance()
                            .getString(R.string.zm_sip_anonymous_display_name_778065);
                } else {
                    displayName = "";
                }
            } else {
                if (!StringUtils.isEmptyOrNull(customerNumber)) {
                    String phoneNum = PbxUtils.normalizeNumber(customerNumber);
                    displayName = ZMPhoneSearchHelper.getInstance()
                            .getDisplayNameWithCache(phoneNum, false);
                }
                if (TextUtils.isEmpty(displayName)) {
                    displayName = getCustomerName();
                }
                if (TextUtils.isEmpty(displayName)) {
                    displayName = getNumberInfo();
                }
            }
        }
        return displayName;
    }

    /**
     * Returns an empty string for anonymous customers and resets the cache; otherwise formats
     * customerNumber once and reuses the cached text while it is non-empty.
     */
    public String getNumberInfo() {
        if (customerAnonymous) {
            cachedLocation = "";
            return cachedLocation;
        }
        if (TextUtils.isEmpty(cachedLocation)) {
            cachedLocation = PbxUtils.formatPhoneNumber(customerNumber);
        }
        return cachedLocation;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Collects a code for each granted action in fixed order: listen 1, whisper 2, barge 3, take
     * over 4. For example, a permission allowing only listen and barge yields [1, 3]; no granted
     * action yields an empty array.
     */
    public int[] getPermissionTypes() {
        List<Integer> permissionTypeList = new ArrayList<>();
        if (canListen()) {
            permissionTypeList.add(1);
        }
        if (canWhisper()) {
            permissionTypeList.add(2);
        }
        if (canBarge()) {
            permissionTypeList.add(3);
        }
        if (canTakeOver()) {
            permissionTypeList.add(4);
        }
        int[] types = new int[permissionTypeList.size()];
        for (int index = 0; index < permissionTypeList.size(); index++) {
            types[index] = permissionTypeList.get(index);
        }
        return types;
    }

    public String getLineExtensionId() {
        return lineExtensionId;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public String getOwnerAgentId() {
        return ownerAgentId;
    }

    public String getOwnerAgentName() {
        return ownerAgentName;
    }

    public String getOwnerAgentNumber() {
        return ownerAgentNumber;
    }

    public long getPermission() {
        return permission;
    }

    /**
     * Keeps the first two codes in that fixed order: [1, 2, 3, 4] becomes [1, 2], while an array
     * of length two or less is returned as is.
     */
    public int[] getTopTwoPermissionTypes() {
        int[] allPermissionTypes = getPermissionTypes();
        if (allPermissionTypes.length <= 2) {
            return allPermissionTypes;
        } else {
            return Arrays.copyOf(allPermissionTypes, 2);
        }
    }

    public boolean canBarge() {
        return MonitorFlags.hasFlag4(getPermission());
    }

    public boolean isCustomerAnonymous() {
        return customerAnonymous;
    }

    public boolean canListen() {
        return MonitorFlags.hasFlag1(getPermission());
    }

    public boolean canTakeOver() {
        return MonitorFlags.hasFlag8(getPermission());
    }

    public boolean canWhisper() {
        return MonitorFlags.hasFlag2(getPermission());
    }

    /**
     * The proto must be non-null whenever this item has a monitor id, since its getMonitorId is
     * called after the null check.
     */
    public boolean matchesMonitor(PhoneProtos.CmmSIPAgentStatusItemProto statusItemProto) {
        return getMonitorId() != null && getMonitorId().equals(statusItemProto.getMonitorId());
    }

    public int getBlfStatus() {
        return blfStatus;
    }

}
