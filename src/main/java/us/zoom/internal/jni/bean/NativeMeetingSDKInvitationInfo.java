package us.zoom.internal.jni.bean;

/**
 * A meeting invitation received from a contact, filled from native code.
 */
public class NativeMeetingSDKInvitationInfo {
    public long nativeHandle;
    public long _meetingNo;
    public String _fromJid;
    public String _toJid;
    public String _screenName;
    public boolean _isFromGroup;
    public String _groupName;
    public long _groupMemberCnt;
}
