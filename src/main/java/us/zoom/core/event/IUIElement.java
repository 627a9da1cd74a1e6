package us.zoom.core.event;

/** A UI element that event actions are delivered to. */
public interface IUIElement {
    void updateUIElement();
}
