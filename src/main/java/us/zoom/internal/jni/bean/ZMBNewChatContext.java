package us.zoom.internal.jni.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A chat message to send, handed to native code: text, receiver, native message type, thread and styled ranges by style.
 */
public class ZMBNewChatContext {
    public String content;
    public long receiver;
    public int chatMessageType;
    public String threadId;
    public HashMap<Integer, ArrayList<StyleOffset>> styleOffsetMap;
}
