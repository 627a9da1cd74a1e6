/*
 * Default NativeContainer that returns a new AnnoUIControlNative or AnnoWindowNative on each call.
 * Neither wrapper holds any instance state, and each checks the SDK's initialized flag before
 * calling into the loaded native libraries.
 */
package us.zoom.component.sdk.annotatesdk.control;

import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUiControlApi;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;
import us.zoom.component.sdk.annotatesdk.api.jni.NativeContainer;
import us.zoom.component.sdk.annotatesdk.jni.AnnoUIControlNative;
import us.zoom.component.sdk.annotatesdk.jni.AnnoWindowNative;

public class NativeContainerImpl implements NativeContainer {
    @Override
    public AnnoUiControlApi getUiControl() {
        return new AnnoUIControlNative();
    }

    @Override
    public AnnoWindowApi getWindowControl() {
        return new AnnoWindowNative();
    }
}
