package us.zoom.zmsg.model;

import java.io.Serializable;

/** One share of a file into a chat: who it was shared to and the message that carried it. */
public class MMZoomShareAction implements Serializable {
    private String sharee;
    private String msgId;
    private long msgSendTime;
    private boolean msgIsComment;
    private String msgThreadId;
    private long msgThreadTime;
    private boolean msgIsForwarded;

    public String getSharee() {
        return sharee;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgSendTime() {
        return msgSendTime;
    }

    public boolean getMsgIsComment() {
        return msgIsComment;
    }

    public String getMsgThreadId() {
        return msgThreadId;
    }

    public long getMsgThreadTime() {
        return msgThreadTime;
    }

    /** Whether the share's message is a forwarded one. */
    public boolean isForwardedMsg() {
        return msgIsForwarded;
    }
}
