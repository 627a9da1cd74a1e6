/*
 * Default ControlContainer. Each call to getNativeContainer builds a new NativeContainerImpl, so
 * nothing is cached and callers never share an instance.
 */
package us.zoom.component.sdk.annotatesdk.container;

import us.zoom.component.sdk.annotatesdk.api.container.ControlContainer;
import us.zoom.component.sdk.annotatesdk.api.jni.NativeContainer;
import us.zoom.component.sdk.annotatesdk.control.NativeContainerImpl;

public class ControlContainerImpl implements ControlContainer {
    @Override
    public NativeContainer getNativeContainer() {
        return new NativeContainerImpl();
    }
}
