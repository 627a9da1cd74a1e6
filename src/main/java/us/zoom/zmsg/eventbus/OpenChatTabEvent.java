package us.zoom.zmsg.eventbus;

/** Posted to switch to the chat tab. */
public class OpenChatTabEvent {
}
