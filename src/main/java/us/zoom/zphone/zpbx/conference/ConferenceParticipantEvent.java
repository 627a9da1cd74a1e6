/*
 * Wraps a ConferenceParticipantEventProto: the event code is kept as a raw int, and the embedded
 * participant proto is turned into a ConferenceParticipant.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * ConferenceParticipantEvent Definition
 */
public class ConferenceParticipantEvent {

    private int event;
    /**
     * Stays null only if the proto returns no participant.
     */
    private ConferenceParticipant participant;

    public ConferenceParticipantEvent(PhoneProtos.ConferenceParticipantEventProto proto) {
        this.event = proto.getEvent();
        if (proto.getParticipant() != null) {
            participant = new ConferenceParticipant(proto.getParticipant());
        }
    }

    public int getEvent() {
        return event;
    }

    public ConferenceParticipant getParticipant() {
        return participant;
    }
}
