/*
 * Keeps a local copy of one monitoring agent's id, jid, name, extension number and extension
 * level, read from a CmmSIPMonitorAgentProto. The constructor and update copy the same five
 * fields, so update replaces every value, and the stored level feeds both isLevelTwo and
 * getLevelRank.
 */
package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class MonitorAgent {

    private String agentId;

    private String agentJid;

    private String agentName;

    private String extensionNumber;

    private int extensionLevel;

    public MonitorAgent(@NonNull PhoneProtos.CmmSIPMonitorAgentProto agentProto) {
        this.agentId = agentProto.getId();
        this.agentJid = agentProto.getJid();
        this.agentName = agentProto.getName();
        this.extensionNumber = agentProto.getExtensionNumber();
        this.extensionLevel = agentProto.getExtensionLevel();
    }

    public void update(@NonNull PhoneProtos.CmmSIPMonitorAgentProto agentProto) {
        this.agentId = agentProto.getId();
        this.agentJid = agentProto.getJid();
        this.agentName = agentProto.getName();
        this.extensionNumber = agentProto.getExtensionNumber();
        this.extensionLevel = agentProto.getExtensionLevel();
    }

    /** An agent that is signed in to chat (it has a jid) takes part in monitoring. */
    public boolean isActive() {
        return agentJid != null && !agentJid.isEmpty();
    }

    public String getExtensionNumber() {
        return this.extensionNumber;
    }

    public String getAgentId() {
        return this.agentId;
    }

    public String getAgentJid() {
        return this.agentJid;
    }

    public String getAgentName() {
        return this.agentName;
    }

    /**
     * Level 2 maps to -1 and every other level to 0, so an ascending sort by this rank puts
     * level-two agents first; for example levels 1, 2, 3 rank as 0, -1, 0.
     */
    public int getLevelRank() {
        return isLevelTwo() ? -1 : 0;
    }

    public boolean isLevelTwo() {
        return this.extensionLevel == 2;
    }

    public int getExtensionLevel() {
        return this.extensionLevel;
    }
}
