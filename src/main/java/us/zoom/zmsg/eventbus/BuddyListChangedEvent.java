package us.zoom.zmsg.eventbus;

/** Posted after buddies were added to a group, so open option panels close. */
public class BuddyListChangedEvent {
}
