package us.zoom.libtools.lifecycle;

/**
 * A {@link MutableState2} of one-off events: observeEvent delivers only the values set after it was
 * called, so an event already handled is not delivered again to a new observer.
 */
public class EventLiveData<T> extends MutableState2<T> {
}
