package us.zoom.core.event;

/** The host (activity, fragment, dialog) an {@link EventTask} runs on once it is ready. */
public interface EventTarget extends IUIElement {
}
