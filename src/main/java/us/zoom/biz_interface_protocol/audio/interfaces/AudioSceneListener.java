package us.zoom.biz_interface_protocol.audio.interfaces;

/** Told when an audio toggle cannot be carried out. */
public interface AudioSceneListener {
    /** Mute was toggled while the user has no audio connected. */
    void onToggleMuteWithoutAudio();

    /** The user may not unmute now. */
    void onUnmuteNotAllowed();
}
