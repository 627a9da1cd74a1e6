package us.zoom.zmsg.eventbus;

/** Posted when the current chat session changes. */
public class SessionChangedEvent {
}
