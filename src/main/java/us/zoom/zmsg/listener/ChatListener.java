package us.zoom.zmsg.listener;

/** Listener of a chat screen's events. */
public interface ChatListener {
}
