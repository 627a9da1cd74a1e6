package us.zoom.zmsg.model;

import java.io.Serializable;
import java.util.List;

/** Unread state of a thread handed to the comments screen: unread and mention ids, read time, reply draft. */
public class ThreadUnreadInfo implements Serializable {
    public List<String> mAtAllMsgIds;
    public List<String> mAtMsgIds;
    public List<String> mAtMeMsgIds;
    public byte[] mMarkUnreadMsgs;
    public boolean autoOpenKeyboard;
    public String deepLinkMessageId;
    public String defaultReply;
    public long readTime;
    public int unreadCount;
}
