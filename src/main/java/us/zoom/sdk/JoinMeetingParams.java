/*
 * Holds public, mutable fields for joining a meeting: identifiers, password, display name, tokens
 * and two audio flags. Fields left unset keep the Java defaults of null and false.
 */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String vanityID;
    public String password;
    public String displayName;
    public String webinarToken;
    public String join_token;
    public String appPrivilegeToken;
    public boolean isMyVoiceInMix;
    public boolean isAudioRawDataStereo;
}
