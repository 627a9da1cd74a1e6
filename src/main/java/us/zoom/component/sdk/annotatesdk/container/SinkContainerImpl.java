/*
 * Default SinkContainer that creates a new AnnoUIControlSink or AnnoWindowSink on every call.
 * Nothing is cached, so a caller that needs the same observable across calls must keep the
 * returned object itself.
 */
package us.zoom.component.sdk.annotatesdk.container;

import us.zoom.component.sdk.annotatesdk.api.Observable2;
import us.zoom.component.sdk.annotatesdk.api.container.SinkContainer;
import us.zoom.component.sdk.annotatesdk.api.sink.UiControlSink;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSink;
import us.zoom.component.sdk.annotatesdk.sink.AnnoUIControlSink;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;

public class SinkContainerImpl implements SinkContainer {
    @Override
    public Observable2<UiControlSink> getUiControlSink() {
        return new AnnoUIControlSink();
    }

    @Override
    public Observable2<WindowSink> getWindowSink() {
        return new AnnoWindowSink();
    }
}
