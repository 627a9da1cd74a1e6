package us.zoom.zmsg.eventbus;

/** Posted for a messenger state change that chat input screens listen to. */
public class MessengerEvent {
}
