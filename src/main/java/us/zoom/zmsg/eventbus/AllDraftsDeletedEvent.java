package us.zoom.zmsg.eventbus;

/** Posted when all drafts have been deleted. */
public class AllDraftsDeletedEvent {
}
