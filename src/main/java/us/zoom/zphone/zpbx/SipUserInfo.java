/*
 * Holds a PBX user's identity, extension level and lines copied from a CmmSIPUser proto, and
 * derives self, group, shared-line and park flags from them. The constructor and update perform
 * the same copy, so update fully replaces the earlier values. Lines are kept in insertion order
 * keyed by line id, and getLineAt relies on that order for positional access.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SipUserInfo {
    private String extension;
    private String jid;
    private String userId;
    private String userName;
    /**
     * update clears and refills this same map, and getLines returns it directly. A caller holding
     * it therefore sees the new lines, and any change the caller makes alters this object. A
     * repeated line id keeps its first position but takes the later line's value.
     */
    private LinkedHashMap<String, SipLineInfo> lines = new LinkedHashMap<>();
    private int extensionLevel = 0;

    public SipUserInfo(PhoneProtos.CmmSIPUser cmmSIPUser) {
        this.userId = cmmSIPUser.getID();
        this.extension = cmmSIPUser.getExtension();
        this.jid = cmmSIPUser.getJid();
        this.userName = cmmSIPUser.getUserName();
        this.lines.clear();
        List<PhoneProtos.CmmSIPLine> linesList = cmmSIPUser.getLinesList();
        // A null line list leaves the user with no lines.
        if (linesList != null) {
            for (PhoneProtos.CmmSIPLine cmmSIPLine : linesList) {
                this.lines.put(cmmSIPLine.getID(), new SipLineInfo(cmmSIPLine));
            }
        }
        this.extensionLevel = cmmSIPUser.getExtensionLevel();
    }

    public void update(PhoneProtos.CmmSIPUser cmmSIPUser) {
        this.userId = cmmSIPUser.getID();
        this.extension = cmmSIPUser.getExtension();
        this.jid = cmmSIPUser.getJid();
        this.userName = cmmSIPUser.getUserName();
        // Clearing first drops any line that is absent from the new proto.
        this.lines.clear();
        List<PhoneProtos.CmmSIPLine> linesList = cmmSIPUser.getLinesList();
        if (linesList != null) {
            for (PhoneProtos.CmmSIPLine cmmSIPLine : linesList) {
                this.lines.put(cmmSIPLine.getID(), new SipLineInfo(cmmSIPLine));
            }
        }
        this.extensionLevel = cmmSIPUser.getExtensionLevel();
    }

    public int getExtensionLevel() {
        return this.extensionLevel;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getJid() {
        return this.jid;
    }

    public LinkedHashMap<String, SipLineInfo> getLines() {
        return this.lines;
    }

    // Level 13 is reported as level 1
    public int getNormalizedExtensionLevel() {
        int i = this.extensionLevel;
        return i == 13 ? 1 : i;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isSelf() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null) {
                // Returns false when the messenger or the user's own buddy is unavailable;
                // otherwise the two jids are compared with StringUtils.matches.
                return StringUtils.matches(myself.getJid(), this.jid);
            }
        }
        return false;
    }

    /** The park service holds a park group for this user. */
    public boolean isParkEnabled() {
        return us.zoom.zphone.zpbx.server.CallParkApi.Companion.getParkGroup(userId) != null;
    }

    /** True when one of the user's lines is a shared line. */
    public boolean isShared() {
        for (SipLineInfo line : lines.values()) {
            if (line.isShared()) {
                return true;
            }
        }
        return false;
    }

    /** A group (a shared line group or call queue) rather than a person: it has no chat account. */
    public boolean isGroup() {
        return StringUtils.isEmptyOrNull(this.jid);
    }

    /** 1 for a user with a shared line, 0 otherwise. */
    public int getLineType() {
        return isShared() ? 1 : 0;
    }

    public boolean isSpecialLevel() {
        // Only level 7 counts here. The raw level is used, so the mapping of 13 to 1 in
        // getNormalizedExtensionLevel has no effect on this check.
        return this.extensionLevel == 7;
    }

    public String getExtension() {
        return this.extension;
    }

    public SipLineInfo getLineAt(int i) {
        int i2;
        LinkedHashMap<String, SipLineInfo> lines = getLines();
        // A negative or too-large index returns null without iterating. Otherwise entries are
        // walked in insertion order: with lines A, B and C, index 1 returns B.
        if (i >= 0 && lines.size() > i) {
            Iterator<Map.Entry<String, SipLineInfo>> it = lines.entrySet().iterator();
            int i3 = 0;
            while (it.hasNext()) {
                Map.Entry<String, SipLineInfo> entry = it.next();
                i2 = i3 + 1;
                if (i3 == i) {
                    return entry.getValue();
                }
                i3 = i2;
            }
        }
        return null;
    }

    public boolean hasLine(String str) {
        // A null or empty id never matches a line.
        if (StringUtils.isEmptyOrNull(str)) {
            return false;
        }
        return getLines().containsKey(str);
    }
}
