/*
 * Observer of UI-control events carrying a byte array or a long.
 */
package us.zoom.component.sdk.annotatesdk.api.sink;

public interface UiControlSink {
    void onBytesEvent(int i, long j, byte[] bArr);

    void onLongEvent(int i, long j, long j2);
}
