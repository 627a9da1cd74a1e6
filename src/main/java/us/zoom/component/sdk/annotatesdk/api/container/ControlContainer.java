/*
 * Gives access to the native-call wrappers through a NativeContainer.
 */
package us.zoom.component.sdk.annotatesdk.api.container;

import us.zoom.component.sdk.annotatesdk.api.jni.NativeContainer;

public interface ControlContainer {
    NativeContainer getNativeContainer();
}
