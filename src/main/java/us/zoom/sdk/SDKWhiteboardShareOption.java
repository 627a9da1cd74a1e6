/*
 * Whiteboard share option enum; it declares no constants, so no value exists.
 */
package us.zoom.sdk;

public enum SDKWhiteboardShareOption {
}
