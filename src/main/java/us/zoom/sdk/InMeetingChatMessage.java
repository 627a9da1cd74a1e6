/*
 * One chat message, as read by ID or sent through sendChatMsgTo: sender and receiver, content,
 * time and type, segment and rich text style details, thread and comment links, and flags for
 * chatting to all, to panelists or to the waiting room.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingChatMessage {
    ZoomSDKChatMessageType getChatMessageType();
    String getContent();
    String getMsgId();
    String getReceiverDisplayName();
    long getReceiverUserId();
    List<SegmentDetails> getSegmentDetails();
    String getSenderDisplayName();
    long getSenderUserId();
    List<IRichTextStyleItem> getTextStyleItemList();
    String getThreadId();
    long getTime();
    boolean isChatToAll();
    boolean isChatToAllPanelist();
    boolean isChatToWaitingroom();
    boolean isComment();
    boolean isThread();
}
