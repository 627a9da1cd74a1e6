package us.zoom.internal.jni.bean;

/**
 * One call-in number of the meeting, filled from native code.
 */
public class ZMMeetingCallInPhoneInfoNative {
    public String id;
    public String code;
    public String number;
    public String displaynumber;
    public String name;
    public int type;
}
