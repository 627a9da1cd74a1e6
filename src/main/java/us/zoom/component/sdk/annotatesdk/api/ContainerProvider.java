/*
 * Hands out the two sides of the annotation SDK: observable event sinks and native control access.
 */
package us.zoom.component.sdk.annotatesdk.api;

import us.zoom.component.sdk.annotatesdk.api.container.ControlContainer;
import us.zoom.component.sdk.annotatesdk.api.container.SinkContainer;

public interface ContainerProvider {
    SinkContainer getSinkContainer();

    ControlContainer getControlContainer();
}
