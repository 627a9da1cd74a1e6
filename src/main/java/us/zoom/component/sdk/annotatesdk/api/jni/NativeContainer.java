/*
 * Pairs the UI-control and window native wrappers behind one accessor.
 */
package us.zoom.component.sdk.annotatesdk.api.jni;

public interface NativeContainer {
    AnnoUiControlApi getUiControl();

    AnnoWindowApi getWindowControl();
}
