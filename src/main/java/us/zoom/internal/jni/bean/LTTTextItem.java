package us.zoom.internal.jni.bean;

/**
 * One live transcription message, filled from native code.
 */
public class LTTTextItem {
    public String messageId;
    public String msgContent;
    public long speakerId;
    public String screenName;
    public long timeStamp;
}
