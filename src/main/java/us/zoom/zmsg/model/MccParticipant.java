package us.zoom.zmsg.model;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** A participant of a meeting-chat card, filled in by the native side. */
public class MccParticipant {
    public String jid;
    public String screenName;

    public static MccParticipant of(ZMsgProtos.MCCParticipantInfo info) {
        MccParticipant participant = new MccParticipant();
        participant.jid = info.getJid();
        participant.screenName = info.getScreenName();
        return participant;
    }
}
