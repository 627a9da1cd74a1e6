package us.zoom.internal.jni.bean;

/**
 * A declined meeting invitation, filled from native code.
 */
public class NativeDeclineMeetingParam {
    public long _meetingNo;
    public String _jid;
    public boolean _isDeclinedByMyOtherDevice;
}
