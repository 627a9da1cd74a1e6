package us.zoom.zimmsg.event;

/**
 * Event without payload.
 */
public class PlaceholderEvent {
}
