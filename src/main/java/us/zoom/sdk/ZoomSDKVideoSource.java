/*
 * Empty type passed to setExternalVideoSource.
 */
package us.zoom.sdk;

public interface ZoomSDKVideoSource {
}
