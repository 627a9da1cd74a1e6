/* Part of the meeting engine's stand-in (see MeetingEngine): the SDK's chat facade, answered from MeetingChat. */
package stub.engine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;

/**
 * The chat helper's natives that the SDK's chat controller reaches: sending, who may chat, and a message's parts
 * (getChatMessageById). A message the meeting does not hold answers empty: 0, false, null, but "" for its content
 * (the controller's message would throw on null content) and -1 for its type.
 */
@Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper", isInAndroidSdk = false)
public class ShadowChat {
    @Implementation
    protected int sendChatMessageImpl(ZMBNewChatContext context) {
        return MeetingChat.send(context);
    }

    @Implementation
    protected int getAttendeeChatPrivilegeImpl() {
        return MeetingChat.privilege();
    }

    @Implementation
    protected int setAttendeeChatPrivilegeImpl(int privilege) {
        return MeetingChat.setPrivilege(privilege);
    }

    @Implementation
    protected List<String> getAllChatMessageIdsImpl() {
        return MeetingChat.ids();
    }

    /** Unknown ids answer -1, which the SDK maps to no type (0 would read as a message to everyone). */
    @Implementation
    protected int getChatMessageTypeImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.type : -1;
    }

    @Implementation
    protected String getMessageContentImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.content : "";
    }

    @Implementation
    protected long getMessageTimeImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.time : 0;
    }

    @Implementation
    protected long getSenderUserIdImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.senderId : 0;
    }

    @Implementation
    protected String getSenderDisplayNameImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.senderName : null;
    }

    @Implementation
    protected long getReceiverUserIdImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.receiverId : 0;
    }

    @Implementation
    protected String getReceiverDisplayNameImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.receiverName : null;
    }

    /** A comment is a message sent into another one's thread. */
    @Implementation
    protected boolean isCommentMessageImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null && m.threadId != null;
    }

    /** A message of its own (not a comment) is a thread that others may comment on. */
    @Implementation
    protected boolean isThreadMessageImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null && m.threadId == null;
    }

    @Implementation
    protected String getThreadIdImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? m.threadId : null;
    }

    @Implementation
    protected Map<Integer, List<StyleOffset>> getStyleOffsetsImpl(String messageId) {
        MeetingChat.Message m = MeetingChat.get(messageId);
        return m != null ? new HashMap<>(m.styles) : null;
    }
}
