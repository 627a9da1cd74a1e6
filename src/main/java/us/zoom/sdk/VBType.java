/*
 * VBType values: blur, image, or none.
 */
package us.zoom.sdk;

public enum VBType {
    VB_TYPE_BLUR,
    VB_TYPE_IMAGE,
    VB_TYPE_NONE;
}
