package us.zoom.zphone.eventbus;

/** Posted to refresh the in-call UI. */
public class RefreshCallUIEvent {
}
