package us.zoom.zmsg.eventbus;

/** Posted when the contact requests need to be shown again. */
public class ContactRequestRefreshEvent {
}
