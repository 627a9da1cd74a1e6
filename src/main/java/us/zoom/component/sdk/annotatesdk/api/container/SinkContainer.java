/*
 * Exposes one observable for UI-control events and one for window events, so callers can register
 * UiControlSink and WindowSink observers.
 */
package us.zoom.component.sdk.annotatesdk.api.container;

import us.zoom.component.sdk.annotatesdk.api.Observable2;
import us.zoom.component.sdk.annotatesdk.api.sink.UiControlSink;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSink;

public interface SinkContainer {
    Observable2<UiControlSink> getUiControlSink();

    Observable2<WindowSink> getWindowSink();
}
