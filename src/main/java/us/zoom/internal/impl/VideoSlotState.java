/*
 * Holds a source and a target index, both starting at -1.
 */
package us.zoom.internal.impl;

public class VideoSlotState {
    int sourceIndex = -1;
    int targetIndex = -1;

    public void reset() {
    }
}
