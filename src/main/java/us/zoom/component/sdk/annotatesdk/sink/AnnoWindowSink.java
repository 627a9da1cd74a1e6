/*
 * Broadcasts annotation window events to WindowSink observers, with one public method per kind of
 * event, each wrapping its arguments in a lambda for the inherited dispatchToObservers. The
 * observer callback is chosen by the shape of the payload: a rectangle, an int pair, a bool, a
 * float, or nothing beyond the instance type and handle.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import us.zoom.component.sdk.annotatesdk.api.DispatchingObservable;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSink;
import us.zoom.component.sdk.annotatesdk.control.SinkDispatcher;

public class AnnoWindowSink extends SinkDispatcher<WindowSink> implements DispatchingObservable<WindowSink> {
    private static final AnnoWindowSink sInstance = new AnnoWindowSink();

    public AnnoWindowSink() {
        super("AnnoWindowSink");
    }

    public static AnnoWindowSink getInstance() {
        return sInstance;
    }

    /**
     * The rectangle reaches onRectEvent in top, left, width, height order, so an observer that
     * reads it left first would swap the first two coordinates.
     */
    public void setAnnoWindowFrame(final int confInstType, final long windowPtrAddress, final int annoWnTop, final int annoWndLeft, final int annoWndWidth, final int annoWndHeight) {
        dispatchToObservers(observer -> observer.onRectEvent(confInstType, windowPtrAddress, annoWnTop, annoWndLeft, annoWndWidth, annoWndHeight));
    }

    public void textBoxBegingEditing(final int confInstType, final long renderViewHandle, final int x, final int y) {
        // The edit position x, y goes out through the generic onIntPairEvent, while the end of
        // editing carries no coordinates and uses onEvent.
        dispatchToObservers(observer -> observer.onIntPairEvent(confInstType, renderViewHandle, x, y));
    }

    public void textBoxEndEditing(final int confInstType, final long renderViewHandle) {
        dispatchToObservers(observer -> observer.onEvent(confInstType, renderViewHandle));
    }

    public void updatePickStatus(final int confInstType, final long renderViewHandle, final boolean picked) {
        dispatchToObservers(observer -> observer.onBoolEvent(confInstType, renderViewHandle, picked));
    }

    public void updateScreenDpiScale(final int confInstType, final long renderViewHandle, final float dpiScale) {
        dispatchToObservers(observer -> observer.onFloatEvent(confInstType, renderViewHandle, dpiScale));
    }
}
