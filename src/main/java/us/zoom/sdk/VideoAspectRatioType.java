/*
 * Video aspect handling: scale to fit, or keep the original ratio.
 */
package us.zoom.sdk;

public enum VideoAspectRatioType {
    ScaleToFit,
    Original;
}
