package us.zoom.zmsg.eventbus;

/** Posted when chat sessions are updated (starred state, directory refresh). */
public class SessionUpdateEvent {
}
