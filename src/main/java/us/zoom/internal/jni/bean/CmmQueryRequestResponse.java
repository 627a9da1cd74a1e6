package us.zoom.internal.jni.bean;

/**
 * The answer to an AI companion query, filled from native code.
 */
public class CmmQueryRequestResponse {
    public String reqId;
    public String answerContent;
    public int errorCode;
    public String errorMsg;
    public long timestamp;
}
