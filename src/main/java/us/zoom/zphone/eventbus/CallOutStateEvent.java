package us.zoom.zphone.eventbus;

/**
 * Has no fields, so only the type carries the signal and any two instances are interchangeable.
 */
public class CallOutStateEvent {
}
