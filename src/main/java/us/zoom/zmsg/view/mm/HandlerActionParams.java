package us.zoom.zmsg.view.mm;

/** Action data passed unchanged along a chain of delegating handlers. */
public class HandlerActionParams implements MessageItemAction2 {
}
