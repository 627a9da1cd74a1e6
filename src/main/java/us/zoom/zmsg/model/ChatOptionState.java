package us.zoom.zmsg.model;

/** What the current user may do in a chat session. */
public interface ChatOptionState {
    boolean canSendMessage();

    boolean canReplyThread();
}
