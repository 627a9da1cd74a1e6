/*
 * Whiteboard create option enum; it declares no constants, so no value exists.
 */
package us.zoom.sdk;

public enum SDKWhiteboardCreateOption {
}
