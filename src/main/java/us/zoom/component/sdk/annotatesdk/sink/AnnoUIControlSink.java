/*
 * Relays annotation UI-control events to UiControlSink observers through the inherited dispatcher,
 * logging each event's instance type and view handle first. Byte payloads go to onBytesEvent and a
 * toolbar handle goes to onLongEvent. getInstance hands out one shared object that is created when
 * the class loads.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import us.zoom.component.sdk.annotatesdk.api.DispatchingObservable;
import us.zoom.component.sdk.annotatesdk.api.sink.UiControlSink;
import us.zoom.component.sdk.annotatesdk.control.SinkDispatcher;
import us.zoom.core.helper.Logger2;

public class AnnoUIControlSink extends SinkDispatcher<UiControlSink> implements DispatchingObservable<UiControlSink> {
    private static final String TAG = "AnnoUIControlSink";
    private static final AnnoUIControlSink sInstance = new AnnoUIControlSink();

    public AnnoUIControlSink() {
        super(TAG);
    }

    /**
     * Logs before dispatching, so the log line is written even when no observer reacts. The
     * payload array is passed to onBytesEvent exactly as received, because the lambda captures the
     * final parameters.
     */
    private void notifyEvents(final int confInstType, final long renderViewHandle, final byte[] eventData) {
        Logger2.e(TAG, "notifyEvents: confInstType:%s, renderViewHandle:%s", Integer.valueOf(confInstType), Long.valueOf(renderViewHandle));
        dispatchToObservers(observer -> observer.onBytesEvent(confInstType, renderViewHandle, eventData));
    }

    private void setAnnoToolHandle(final int confInstType, final long renderViewHandle, final long toolbarViewHandle) {
        Logger2.e(TAG, "setAnnoToolHandle: confInstType:%s, renderViewHandle:%s, toolbarViewHandle:%s", Integer.valueOf(confInstType), Long.valueOf(renderViewHandle), Long.valueOf(toolbarViewHandle));
        dispatchToObservers(observer -> observer.onLongEvent(confInstType, renderViewHandle, toolbarViewHandle));
    }

    public static AnnoUIControlSink getInstance() {
        return sInstance;
    }
}
