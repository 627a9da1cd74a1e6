package us.zoom.zmsg.msgapp.model;

/** Error code of a launched chat-protocol URL, as the native code passed on with the event. */
public class UrlLaunchErrorCode {
    public final int chatProtEventType;

    public UrlLaunchErrorCode(int chatProtEventType) {
        this.chatProtEventType = chatProtEventType;
    }
}
