/*
 * Raw data memory modes; only heap is declared.
 */
package us.zoom.sdk;

public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeHeap;
}
