package us.zoom.zphone.eventbus;

/** Posted when the call-out number was verified and confirmed. */
public class CallOutConfirmEvent {
}
