package us.zoom.sdk;

public enum AutoFramingMode {
}
