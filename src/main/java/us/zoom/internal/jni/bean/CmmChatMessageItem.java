package us.zoom.internal.jni.bean;

/**
 * One chat message carrying a file, filled from native code.
 */
public class CmmChatMessageItem {
    public String messageID;
    public long senderID;
    public long receiverID;
    public long timeStamp;
    public long fileSize;
    public String fileName;
    public int msgType;
    public boolean isSelfSend;
}
