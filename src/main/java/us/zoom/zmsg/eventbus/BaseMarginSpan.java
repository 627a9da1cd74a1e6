package us.zoom.zmsg.eventbus;

/** Posted on the event bus when the personal status note may have changed; it carries no data. */
public class BaseMarginSpan {
}
