/*
 * Base start parameters; both subclasses inherit these public fields unchanged.
 */
package us.zoom.sdk;

public class StartMeetingParams {
    public String meetingNo;
    public String vanityID;
    public String inviteContactId;
    public boolean isMyVoiceInMix;
    public boolean isAudioRawDataStereo;
}
