package us.zoom.zimmsg.event;

/** Messenger event on which a phone SMS screen closes itself. */
public class ZmMessengerEvent {
}
