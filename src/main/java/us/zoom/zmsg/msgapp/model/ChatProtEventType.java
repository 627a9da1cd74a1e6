package us.zoom.zmsg.msgapp.model;

/** Type of a chat-protocol (deep link) event, as the native event code passed on to the main service. */
public class ChatProtEventType {
    public final int chatProtEventType;

    public ChatProtEventType(int chatProtEventType) {
        this.chatProtEventType = chatProtEventType;
    }
}
