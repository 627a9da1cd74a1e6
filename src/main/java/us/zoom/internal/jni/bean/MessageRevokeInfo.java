package us.zoom.internal.jni.bean;

/**
 * A deleted chat message, filled from native code.
 */
public class MessageRevokeInfo {
    public String msgId;
    public int deleteBy;
}
