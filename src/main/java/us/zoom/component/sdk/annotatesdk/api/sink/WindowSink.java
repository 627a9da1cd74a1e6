/*
 * Observer of window events: an int and a long, plus an optional bool, float, int pair or four
 * ints.
 */
package us.zoom.component.sdk.annotatesdk.api.sink;

public interface WindowSink {
    void onBoolEvent(int i, long j, boolean z);

    void onEvent(int i, long j);

    void onFloatEvent(int i, long j, float f);

    void onIntPairEvent(int i, long j, int i2, int i3);

    void onRectEvent(int i, long j, int i2, int i3, int i4, int i5);
}
