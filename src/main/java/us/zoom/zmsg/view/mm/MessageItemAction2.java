package us.zoom.zmsg.view.mm;

/** Data passed with a MessageItemAction to the message action handlers and listeners. */
public interface MessageItemAction2 {
}
