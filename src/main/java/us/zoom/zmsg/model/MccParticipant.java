package us.zoom.zmsg.model;

/** A participant of a meeting-chat card, filled in by the native side. */
public class MccParticipant {
    public String jid;
    public String screenName;
}
