package us.zoom.internal.jni.bean;

/**
 * One contact presence update, filled from native code.
 */
public class NativePresenceInfoItem {
    public String _jid;
    public int _presence;
    public long _meetingNo;
    public String _fromJid;
    public String _toJid;
}
