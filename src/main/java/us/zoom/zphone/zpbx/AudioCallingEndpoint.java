package us.zoom.zphone.zpbx;

/**
 * A call endpoint that can report whether it is currently in an audio call.
 */
public interface AudioCallingEndpoint {
    boolean isAudioCalling();
}
