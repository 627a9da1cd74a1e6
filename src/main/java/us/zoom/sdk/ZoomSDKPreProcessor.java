/*
 * Empty type passed to setPreProcessor.
 */
package us.zoom.sdk;

public interface ZoomSDKPreProcessor {
}
