package us.zoom.zimmsg.event;

/** Asks the search screen to clear the focus of its search box. */
public class ClearFocusEvent {
}
