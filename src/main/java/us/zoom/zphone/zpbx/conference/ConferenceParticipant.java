/*
 * Holds an immutable snapshot of one conference participant, copied from a
 * ConferenceParticipantProto in the constructor. Role, hold and rolling-call fields are copied as
 * they stand. The caller identity fields (number, attestation level, name, jid, anonymity) are
 * repacked into a new CmmSIPEntityProto and exposed as a CmmSIPEntityBean. The getters only return
 * the stored values, and toString prints all of them for logs.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.CmmSIPEntityBean;

/**
 * Basic ConferenceParticipant definition
 */
public class ConferenceParticipant {

    private final boolean isMySelf;
    private final boolean isModerator;
    private final String memberId;
    private final int ptype;
    private final String flags;
    private final CmmSIPEntityBean sipEntity;
    private final boolean isHold;
    private final boolean isRollingCallDialing;
    private final String requestRollingCallMemberId;
    /**
     * Kept as the raw int from the proto; this class does not interpret it.
     */
    private final int rollingCallFailedReason;

    /**
     * Read from the same proto field as the anonymity flag put into sipEntity, so the two always
     * agree.
     */
    private final boolean isAnonymous;

    /**
     * The proto must be non-null; each value is read once here and never refreshed.
     */
    public ConferenceParticipant(PhoneProtos.ConferenceParticipantProto proto) {
        this.isMySelf = proto.getIsmyself();
        this.isModerator = proto.getIsmoderator();
        this.memberId = proto.getMemberId();
        this.ptype = proto.getPtype();
        this.flags = proto.getFlags();
        this.isHold = proto.getIshold();
        this.isRollingCallDialing = proto.getIsRollingCallDialing();
        this.requestRollingCallMemberId = proto.getRequestRollingCallMemberId();
        this.rollingCallFailedReason = proto.getRollingCallFailedReason();


        // Only these five fields are carried over; any other fields of CmmSIPEntityProto keep
        // their protobuf defaults in the bean.
        PhoneProtos.CmmSIPEntityProto sipEntityProto = PhoneProtos.CmmSIPEntityProto.newBuilder()
                .setNumber(proto.getNumber())
                .setAttestLevel(proto.getAttestLevel())
                .setName(proto.getName())
                .setJid(proto.getJid())
                .setIsAnonymous(proto.getIsAnonymous())
                .build();
        this.sipEntity = new CmmSIPEntityBean(sipEntityProto);
        this.isAnonymous = proto.getIsAnonymous();
    }

    public String getFlags() {
        return flags;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPtype() {
        return ptype;
    }

    public String getRequestRollingCallMemberId() {
        return requestRollingCallMemberId;
    }

    public int getRollingCallFailedReason() {
        return rollingCallFailedReason;
    }

    public CmmSIPEntityBean getSipEntity() {
        return sipEntity;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isHold() {
        return isHold;
    }

    public boolean isModerator() {
        return isModerator;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public boolean isRollingCallDialing() {
        return isRollingCallDialing;
    }

    @Override
    public String toString() {
        // Some printed labels differ from the field names, such as requestMemberId for
        // requestRollingCallMemberId, so search logs by the printed label.
        return "ConferenceParticipantBean{" +
                "isMySelf=" + isMySelf +
                ", isModerator=" + isModerator +
                ", memberId='" + memberId + '\'' +
                ", ptype=" + ptype +
                ", flags='" + flags + '\'' +
                ", sipEntity=" + sipEntity +
                ", isHold=" + isHold +
                ", isRollingCallDialing=" + isRollingCallDialing +
                ", requestMemberId='" + requestRollingCallMemberId + '\'' +
                ", rollingCallFailedReason=" + rollingCallFailedReason +
                ",isAnonymous=:" + isAnonymous +
                '}';
    }
}
