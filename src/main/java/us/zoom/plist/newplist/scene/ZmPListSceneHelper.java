package us.zoom.plist.newplist.scene;

/** Participant-list grouping of the meeting scene. */
public class ZmPListSceneHelper {

    /**
     * The status groups of the participant list, in display order: a user falls in the first group that matches
     * (myself, host, computer audio, raised hand, cohost, interpreter, unmuted, others).
     */
    public enum StatusPListItem {
        MySelf,
        Host,
        ComputerAudio,
        RaisedHands,
        Cohost,
        Interpreter,
        UnmuteAudio,
        Others
    }
}
